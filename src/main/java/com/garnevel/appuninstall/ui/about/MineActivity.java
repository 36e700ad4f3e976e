/*
 * Shows the account page: the user's avatar, name and phone when signed in, or a sign-in prompt
 * otherwise, plus rows for terms, privacy policy, version check, account cancellation and
 * sign-out. initPage builds the views first and then starts an update request. Its result sets the
 * red dot and version label, and is kept in updateInfo for the version click. Sign-out shows a
 * loading dialog and runs SignOutThread. That thread's EventBus message 1001 returns the page to
 * its signed-out state. The subscription lasts from initViews to onDestroy.
 */
package com.garnevel.appuninstall.ui.about;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.base.BaseActivity;
import com.garnevel.appuninstall.bean.AppUser;
import com.garnevel.appuninstall.bean.UpdateEntity;
import com.garnevel.appuninstall.publics.view.RadiusImageView;
import com.garnevel.appuninstall.ui.login.LogOutActivity;
import com.garnevel.appuninstall.ui.login.LoginActivity;
import com.garnevel.appuninstall.ui.policy.RuleWebActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import api.ApiClient;

import dialog.DialogUtils;
import dialog.UpdateUtils;

import callback.JsonCallback;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import utils.AppContextHolder;
import utils.AppUtils;
import utils.ImageUtils;

import toast.ToastUtil;

public class MineActivity extends BaseActivity {
    public RadiusImageView userHead;
    public TextView userNameText;
    public TextView accountText;
    public TextView versionNameText;
    public TextView loginText;
    public LinearLayout infoLayout;
    public LinearLayout outLayout;
    public View redDot;

    /**
     * Stays null until the update request succeeds, so a version click before any reply shows the
     * current-version hint.
     */
    public UpdateEntity updateInfo;

    @Override
    public void initPage(Bundle saveInstanceState) {
        setContentView(R.layout.activity_mine);

        // Must come before loadUpdateInfo, because the update callback writes into redDot and
        // versionNameText, which are looked up here.
        initViews();

        loadUpdateInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Matches the register call in initViews; without it EventBus would keep the destroyed
        // activity and still deliver messages to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public final void initViews() {
        // Registration happens here, so initViews must run only once per instance; EventBus
        // refuses to register the same subscriber twice.
        EventBus.getDefault().register(this);

        TextView titleName = findViewById(R.id.title_name);
        titleName.setText(getString(R.string.index_mine));

        findViewById(R.id.common_title_back).setOnClickListener(backListener);

        findViewById(R.id.layout_user).setOnClickListener(loginListener);
        userHead = findViewById(R.id.user_head);
        infoLayout = findViewById(R.id.layout_info);
        userNameText = findViewById(R.id.tv_user_name);
        accountText = findViewById(R.id.tv_account);

        loginText = findViewById(R.id.tv_login);
        outLayout = findViewById(R.id.layout_out);
        // 判断登录状态
        if (!Uninstall.getInstance().login() || Uninstall.getInstance().isVisitor) {
            // A visitor counts as signed out even when login() is true, so both cases show only
            // the sign-in prompt and hide the info and sign-out rows.
            loginText.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
            outLayout.setVisibility(View.GONE);
        } else {
            loginText.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
            outLayout.setVisibility(View.VISIBLE);
            // Repeats the visibility changes above and then fills the avatar, name and phone from
            // the shared user.
            refreshUserInfo();
        }
        findViewById(R.id.layout_agreement).setOnClickListener(agreementListener);
        findViewById(R.id.layout_policy).setOnClickListener(policyListener);
        findViewById(R.id.layout_version).setOnClickListener(versionListener);
        findViewById(R.id.tv_logout).setOnClickListener(logoutListener);
        findViewById(R.id.tv_sign_out).setOnClickListener(signOutListener);
        // 版本更新提示点
        redDot = findViewById(R.id.v_red_dot);
        versionNameText = findViewById(R.id.tv_version_name);
        // 版本名称
        TextView versionText = findViewById(R.id.tv_versions);
        // Shows the installed version name; versionNameText is filled separately once
        // loadUpdateInfo gets a reply.
        versionText.setText(AppUtils.getVersionName(this, getPackageName()));
    }

    /**
     * Also handles message 1003. Visibility is switched before the name check, so an empty name
     * still shows the info rows, with whatever text they held before.
     */
    public final void refreshUserInfo() {
        loginText.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        outLayout.setVisibility(View.VISIBLE);

        AppUser appUser = Uninstall.getInstance();
        if (TextUtils.isEmpty(appUser.name)) {
            // With no name, the avatar, name and phone keep their previous values.
            return;
        }
        // 头像
        ImageUtils.loadHead(MineActivity.this, appUser.head, R.mipmap.icon_default_user, userHead);
        userNameText.setText(appUser.name);
        accountText.setText(appUser.phone);
    }

    /**
     * Reverses refreshUserInfo for messages 1001 and 1002, resetting the avatar to the default
     * icon and blanking the text so no earlier account data stays visible.
     */
    public final void showLoggedOut() {
        loginText.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
        outLayout.setVisibility(View.GONE);

        userHead.setImageResource(R.mipmap.icon_default_user);
        userNameText.setText("");
        accountText.setText("");
    }

    /**
     * MAIN mode means posts from SignOutThread's background thread are delivered here on the main
     * thread, where the views may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Message msg) {
        switch (msg.what) {
            // SignOutThread posts 1001 after clearing the user; the loading dialog from
            // onSignOutClick is closed and a toast confirms the sign-out.
            case 1001:
                showLoggedOut();
                // The dialog is null if no sign-out was started on this instance.
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showToast(this, getString(R.string.has_sign_out));
                break;
            // Only resets the rows, with no dialog or toast.
            case 1002:
                showLoggedOut();
                break;
            case 1003:
                refreshUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 返回
     */
    public final void onBackClick(View v) {
        onBackPressed();
    }

    public final View.OnClickListener backListener = this::onBackClick;

    /**
     * 登录
     */
    public final void onLoginClick(View v) {
        // Only a real, non-visitor sign-in gets the toast; visitors are sent to the login screen
        // like signed-out users.
        if (Uninstall.getInstance().login() && !Uninstall.getInstance().isVisitor) {
            // 已经登录
            ToastUtil.showToast(this, getString(R.string.has_logged));
            return;
        }

        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public final View.OnClickListener loginListener = this::onLoginClick;

    /**
     * 用户协议
     */
    public final void onAgreementClick(View v) {
        // RuleWebActivity gets the page address under "url" and its heading under "title"; the
        // launch goes through AppContextHolder instead of this activity's startActivity.
        Intent intent = new Intent(this, RuleWebActivity.class);
        intent.putExtra("url", "https://www.vendor.example/privacy/terms.html");
        intent.putExtra("title", getString(R.string.terms_of_service));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.startActivity(this, intent);
    }

    public final View.OnClickListener agreementListener = this::onAgreementClick;

    /**
     * 隐私政策
     */
    public final void onPolicyClick(View v) {
        // Same launch as the terms row, with the privacy page address and title.
        Intent intent = new Intent(this, RuleWebActivity.class);
        intent.putExtra("url", "https://vendor.example/privacy/uninstall.html");
        intent.putExtra("title", getString(R.string.privacy_policy));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.startActivity(this, intent);
    }

    public final View.OnClickListener policyListener = this::onPolicyClick;

    /**
     * 版本更新
     */
    public final void onVersionClick(View v) {
        // Example: a server code of 12 against an installed code of 11 opens the update dialog;
        // equal codes, or a null updateInfo, show the current-version hint.
        if (updateInfo != null && updateInfo.code > AppUtils.getVersionCode(this)) {
            UpdateUtils.showUpdate(this, updateInfo);
        } else {
            ToastUtil.showToast(this, getString(R.string.mine_current_version_hint));
        }
    }

    public final View.OnClickListener versionListener = this::onVersionClick;

    /**
     * 退出登录
     */
    public final void onSignOutClick(View v) {
        if (!Uninstall.getInstance().login() || Uninstall.getInstance().isVisitor) {
            ToastUtil.showToast(this, getString(R.string.not_logged_in));
            return;
        }
        // Kept in the inherited dialog field so the 1001 handler can dismiss it when the thread
        // finishes.
        dialog = DialogUtils.showLoading(MineActivity.this, getString(R.string.signing_out));
        // The thread sleeps about two seconds before clearing the user, so the loading dialog
        // stays up for at least that long.
        SignOutThread signOutThread = new SignOutThread(this);
        signOutThread.start();
    }

    public final View.OnClickListener signOutListener = this::onSignOutClick;

    /**
     * 注销
     */
    public final void onLogoutClick(View v) {
        // No sign-in check here; the cancellation flow is left to LogOutActivity.
        startActivity(new Intent(MineActivity.this, LogOutActivity.class));
    }

    public final View.OnClickListener logoutListener = this::onLogoutClick;

    /**
     * 检查更新
     */
    public final void loadUpdateInfo() {
        // The reply comes asynchronously; onFailure does nothing, so on error the dot and label
        // keep their layout state and updateInfo stays as it was.
        ApiClient.requestUpdate(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Gson gson = new Gson();
                // The whole JSON reply is mapped onto UpdateEntity, and each success replaces
                // updateInfo, which onVersionClick reads later.
                updateInfo = gson.fromJson(response.toString(), UpdateEntity.class);
                if (updateInfo != null) {
                    if (!TextUtils.isEmpty(String.valueOf(updateInfo.code))
                            && updateInfo.code > AppUtils.getVersionCode(MineActivity.this)) {
                        // Example: a server code of 12 with an installed code of 11 shows the dot
                        // and the upgrade label; 11 against 11 takes the newest-version branch.
                        redDot.setVisibility(View.VISIBLE);
                        versionNameText.setText(getString(R.string.mine_version_upgrade));
                    } else {
                        redDot.setVisibility(View.GONE);
                        versionNameText.setText(getString(R.string.mine_version_newest));
                    }
                }
            }

            @Override
            public void onFailure(String code) {
            }
        });
    }
}
