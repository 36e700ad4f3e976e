/*
 * Runs the launch screen. On first use it shows a privacy dialog that cannot be cancelled; once
 * agreement is stored or given, it initializes the SDKs and HTTP client, loads a splash image and
 * starts a one-second countdown. CountdownTask runs on a Timer thread, lowers the shared countdown
 * field, updates skipView and calls goToHome when it reaches zero; the close button calls goToHome
 * earlier. goToHome cancels the timer, opens HomeActivity and finishes this activity, and
 * onDestroy also cancels the timer and the dialog.
 */
package com.garnevel.appuninstall.modules.begin;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.base.BaseActivity;
import com.garnevel.appuninstall.common.dialogue.ScopeDialog;
import com.garnevel.appuninstall.common.typeface.TextRegular;
import com.garnevel.appuninstall.modules.home.HomeActivity;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Timer;

import app.util.AppConstants;
import app.util.SpUtils;
import app.util.SystemUtils;
import app.util.WindowUtils;

import toast.ToastUtils;

/**
 * @description 启动页
 */
public class BeginActivity extends BaseActivity {

    /**
     * 根布局
     */
    public RelativeLayout rootLayout;
    /**
     * 启动页广告跳过文本
     */
    public TextRegular skipView;
    /**
     * 计时器变量
     */
    public Timer countdownTimer;
    /**
     * 当前启动页广告剩余时间
     */
    public int countdown = 4;
    /**
     * 隐私协议弹框
     */
    public ScopeDialog policyDialog;
    /**
     * 跳过或关闭事件
     */
    public final View.OnClickListener skipClickListener = view -> goToHome();

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.layout_root);
        skipView = findViewById(R.id.tv_skip);
        findViewById(R.id.iv_ads_close).setOnClickListener(skipClickListener);
        // The stored flag defaults to true and is written false only after the user agrees, so a
        // stored false means agreement was already given and the dialog is skipped.
        boolean isPolicyChecked = Uninstall.getPrefs().getBoolean(AppConstants.isAgreePolicyKey, true);
        if (!isPolicyChecked) {
            agreeAndInitSdks();
            return;
        }
        // One listener serves every dialog button, and agreeing only goes ahead when the dialog
        // reports its checkbox as checked; otherwise a toast asks the user to check it.
        policyDialog = new ScopeDialog(this, (isChecked, view) -> {
            if (view.getId() == R.id.tv_scope_agree) {
                if (isChecked) {
                    dismissPolicyDialog();
                    // The flag is saved before SDK setup, so later launches go straight to
                    // agreeAndInitSdks.
                    SpUtils.putBoolean(Uninstall.getPrefs(), AppConstants.isAgreePolicyKey, false);
                    agreeAndInitSdks();
                } else {
                    ToastUtils.showToast(this, getString(R.string.not_checked));
                }
            } else if (view.getId() == R.id.tv_scope_exit) {
                dismissPolicyDialog();
                finish();
                // Declining ends the whole process, not just this activity, so nothing further is
                // initialized.
                System.exit(0);
            } else if (view.getId() == R.id.tv_scope_service) {
                // 用户服务协议
                SystemUtils.openRuleWebPage(this, "https://www.vendor.example/privacy/terms", getString(R.string.terms_of_service));
            } else if (view.getId() == R.id.tv_scope_policy) {
                // 隐私协议
                SystemUtils.openRuleWebPage(this, "https://www.vendor.example/privacy/uninstall", getString(R.string.privacy_policy));
            } else if (view.getId() == R.id.tv_scope_pay_service) {
                // 付费说明
                SystemUtils.openRuleWebPage(this, "https://www.vendor.example/privacy/uninstall-pay", getString(R.string.tv_pay_service));
            }
        });
        // Both flags stop back presses and outside taps from dismissing the dialog, so the user
        // must pick a button.
        policyDialog.setCancelable(false);
        policyDialog.setCanceledOnTouchOutside(false);
        policyDialog.show();
    }

    @Override
    public void initData() {
        titleBar.setVisibility(View.GONE);
        loadLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_begin);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        dismissPolicyDialog();
        // The timer only exists once agreeAndInitSdks has run, hence the null check; cancelling
        // stops later ticks from calling goToHome after destruction.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Returning false without calling super leaves the back press unhandled, so back does
            // not close the splash screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * @description 加载启动页广告
     */
    public final void loadAdAndStartCountdown() {
        String url;
        // Tablets get a separate image, and the current time added as a query parameter makes
        // every request URL unique.
        if (WindowUtils.isTablet()) {
            url = "https://www.vendor.example/ads-image/icon_starts_pad?t=" + System.currentTimeMillis();
        } else {
            url = "https://www.vendor.example/ads-image/icon_starts?t=" + System.currentTimeMillis();
        }
        // With both disk and memory caching off, Glide fetches the image fresh on each launch; if
        // the request is cleared, the root falls back to a local drawable.
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        rootLayout.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        rootLayout.setBackgroundResource(R.drawable.layer_un_bitmap);
                    }
                });
        // 启动广告倒计时
        countdownTimer = new Timer();
        CountdownTask countdownTask = new CountdownTask(this);
        // The first tick comes after one second and then one every second; with countdown starting
        // at 4 the task reaches zero on the fourth tick, so home opens about four seconds after
        // loading starts.
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    public final void dismissPolicyDialog() {
        // Nulling the field makes repeat calls from goToHome, onDestroy and the agree path no-ops.
        if (policyDialog != null) {
            policyDialog.dismiss();
            policyDialog = null;
        }
    }

    /**
     * @description 同意隐私协议 或 隐私协议已同意
     */
    public final void agreeAndInitSdks() {
        // Defaults to true on a fresh install; the analytics block below runs only on that first
        // launch because the flag is written false at once.
        boolean isFirstLaunch = Uninstall.getPrefs().getBoolean(AppConstants.firstTimeLaunchKey, true);
        if (isFirstLaunch) {
            SpUtils.putBoolean(Uninstall.getPrefs(), AppConstants.firstTimeLaunchKey, false);
            // 友盟统计初始化
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
            // 关闭未捕获异常统计
            MobclickAgent.setCatchUncaughtExceptions(false);
            //开启日志
            UMConfigure.setLogEnabled(true);
            // 关闭日志加密
            UMConfigure.setEncryptEnabled(false);
        }
        // App接口初始化
        Uninstall.initHttpClient();
        // 提交隐私协议授权结果
        MobSDK.submitPolicyGrantResult(true);
        // The ad and the countdown start only after all the setup above is done.
        Uninstall.initTencent(BeginActivity.this);
        // 加载广告并启动计时器
        loadAdAndStartCountdown();
    }

    /**
     * @description 跳转到首页
     */
    public final void goToHome() {
        // Reached from the close button on the main thread and from CountdownTask on the timer
        // thread; cancelling first stops any remaining ticks.
        countdownTimer.cancel();
        Intent intent = new Intent(BeginActivity.this, HomeActivity.class);
        startActivity(intent);
        dismissPolicyDialog();
        finish();
    }
}
