/*
 * Main screen with three entries: user manual, uninstall, and the account page. Uninstall is
 * reachable only for signed-in, non-visitor users. initPage initializes Uninstall, draws behind a
 * transparent status bar, wires the entries, runs AppInit and may show a first-use guide. It then
 * asks the server for update info; a newer version code shows the red dot and opens the update
 * dialog at once. The back key needs two presses within two seconds and then moves the task to the
 * background.
 */
package com.garnevel.appuninstall.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.base.BaseActivity;
import com.garnevel.appuninstall.bean.UpdateEntity;
import com.garnevel.appuninstall.ui.about.MineActivity;
import com.garnevel.appuninstall.ui.login.LoginActivity;
import com.garnevel.appuninstall.ui.manual.UserManualActivity;
import com.garnevel.appuninstall.ui.uninstall.UninstallActivity;
import com.google.gson.Gson;

import api.ApiClient;

import dialog.UpdateUtils;

import callback.JsonCallback;

import org.json.JSONObject;

import utils.AppInit;
import utils.AppUtils;
import utils.GuideUtils;
import utils.PrefUtils;

import toast.ToastUtil;

import compat.WindowUtils;

public class HomeActivity extends BaseActivity {

    /**
     * Milliseconds of the last back press; starting at 0 makes the first press always take the
     * toast branch.
     */
    public long lastBackTime;
    public View redDot;

    @Override
    public void initPage(Bundle saveInstanceState) {
        setContentView(R.layout.activity_home);
        // Runs before Uninstall.getPrefs is read below.
        Uninstall.init();
        setupWindow();

        init();

        AppInit.init();
        // The guide shows while "firstGuideAccess" is true or absent, since the default is true;
        // otherwise the flag is written false again.
        if (Uninstall.getPrefs().getBoolean("firstGuideAccess", true)) {
            GuideUtils.showGuide(this);
        } else {
            PrefUtils.putBoolean(Uninstall.getPrefs(), "firstGuideAccess", false);
        }
        checkUpdate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat events from a held key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long now = System.currentTimeMillis();
            // Example: presses at 10000 and 11500 ms are 1500 apart, so the task moves back; a
            // second press at 12500 instead toasts again and restarts the window.
            if ((now - lastBackTime) > 2000) {
                lastBackTime = now;
                ToastUtil.showToast(this, getString(R.string.index_exit_tip));
            } else {
                // Keeps the activity alive rather than finishing it.
                this.moveTaskToBack(true);
            }
            // Consuming the key stops the default back handling from finishing the activity.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 初始化窗口
     */
    public final void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params;
        // 不显示状态栏背景
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 布局延伸至状态栏，并使用深色状态栏图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The attributes are changed and written back by setAttributes below; without that step
        // the cutout mode would not apply.
        params = window.getAttributes();
        // 适配刘海屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28, content may extend into the display cutout on the short edges.
            WindowUtils.setCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }
        window.setAttributes(params);
        // 由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public final void init() {
        findViewById(R.id.layout_describe).setOnClickListener(describeListener);
        findViewById(R.id.layout_uninstall).setOnClickListener(uninstallListener);
        findViewById(R.id.layout_mine).setOnClickListener(mineListener);
        // 版本更新提示点
        redDot = findViewById(R.id.view_red_dot);
        // Stays hidden until checkUpdate reports a newer version.
        redDot.setVisibility(View.GONE);
    }

    public final View.OnClickListener uninstallListener = this::onUninstallClick;

    private void onUninstallClick(View v) {
        // Visitors are treated as signed out and sent to login.
        if (!Uninstall.getInstance().login() || Uninstall.getInstance().isVisitor) {
            // 进入登录界面
            startActivity(new Intent(HomeActivity.this, LoginActivity.class));
        } else {
            startActivity(new Intent(HomeActivity.this, UninstallActivity.class));
        }
    }

    public final View.OnClickListener describeListener = this::onManualClick;

    private void onManualClick(View v) {
        startActivity(new Intent(HomeActivity.this, UserManualActivity.class));
    }

    public final View.OnClickListener mineListener = this::onMineClick;

    private void onMineClick(View v) {
        startActivity(new Intent(HomeActivity.this, MineActivity.class));
    }

    private void checkUpdate() {
        ApiClient.requestUpdate(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Gson gson = new Gson();
                UpdateEntity updateEntity = gson.fromJson(response.toString(), UpdateEntity.class);
                // Example: server code 12 against installed 11 shows the dot and the update dialog
                // right away, unlike MineActivity, which waits for a click.
                if (updateEntity != null
                        && !TextUtils.isEmpty(String.valueOf(updateEntity.code))
                        && updateEntity.code > AppUtils.getVersionCode(HomeActivity.this)) {
                    redDot.setVisibility(View.VISIBLE);

                    // 立即更新
                    UpdateUtils.showUpdate(HomeActivity.this, updateEntity);
                } else {
                    redDot.setVisibility(View.GONE);
                }
            }

            // Failures are ignored and the dot stays hidden.
            @Override
            public void onFailure(String code) {
            }
        });
    }

}
