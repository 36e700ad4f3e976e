/*
 * Runs the main screen. On start it creates the notification channel, wires the three entry
 * buttons, refreshes payment state, checks for a newer version and may ask for notification
 * permission. Several prompts depend on stored flags that default to true and are written false
 * once the prompt has done its job, so each one keeps appearing until then. The uninstall path
 * first needs a logged-in user who is not a visitor and, for two fixed channel names, a one-time
 * warning dialog before UninstallActivity opens. Back must be pressed twice within two seconds to
 * send the task to the background.
 */
package com.garnevel.appuninstall.modules.home;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.base.BaseActivity;
import com.garnevel.appuninstall.common.bean.RenewBean;
import com.garnevel.appuninstall.common.dialogue.DeedDialog;
import com.garnevel.appuninstall.common.dialogue.RenewDialog;
import com.garnevel.appuninstall.common.dialogue.WarningDialog;
import com.garnevel.appuninstall.modules.login.LoginActivity;
import com.garnevel.appuninstall.modules.manual.UserManualActivity;
import com.garnevel.appuninstall.modules.mine.MineActivity;
import com.garnevel.appuninstall.modules.uninstall.UninstallActivity;
import com.google.gson.Gson;

import app.notify.ChannelFactory;
import app.notify.NotificationStatus;

import app.pay.DbHelperRegistry;

import net.ixsavo.RemoteConfigApi;
import net.ixsavo.RemoteDataLoader;

import http.JsonCallback;

import org.json.JSONObject;

import app.util.AppConstants;
import app.util.AppInfo;
import app.util.SpUtils;

import toast.ToastUtils;

/**
 * @description 主界面
 */
public class HomeActivity extends BaseActivity {
    /**
     * 红点View
     */
    public View redDotView;

    /**
     * 续费弹框
     */
    public RenewDialog renewDialog;
    /**
     * 引导用户开启通知栏弹框
     */
    public DeedDialog deepSettingsDialog;
    /**
     * 敏感功能弹框
     */
    public WarningDialog warningDialog;

    /**
     * 上次退出时间
     */
    public long lastBackPressTime;
    /**
     * 卸载事件
     */
    public final View.OnClickListener uninstallClickListener = view -> {
        // Visitors are treated like users who are not logged in: both go to the login screen and
        // never reach the uninstall flow.
        if (!Uninstall.getCurrentUser().login() || Uninstall.getCurrentUser().isVisitor) {
            startActivity(new Intent(HomeActivity.this, LoginActivity.class));
            return;
        }
        String channelName = AppInfo.getChannelName(HomeActivity.this);
        // The warning shows only while the stored flag is still true and the channel name equals
        // one of the two fixed names; openUninstall writes the flag false, so this branch is
        // skipped after the first open.
        if (Uninstall.getPrefs().getBoolean(AppConstants.showInformAccessKey, true) && !TextUtils.isEmpty(channelName) && ("\u534e\u4e3a".equals(channelName) || "\u8363\u8000".equals(channelName))) {
            showWarningDialog();
        } else {
            openUninstall();
        }
    };
    /**
     * 使用说明事件
     */
    public final View.OnClickListener manualClickListener = view -> startActivity(new Intent(HomeActivity.this, UserManualActivity.class));
    /**
     * 我的事件
     */
    public final View.OnClickListener mineClickListener = view -> startActivity(new Intent(HomeActivity.this, MineActivity.class));

    @Override
    public void initView() {
        Uninstall.initHttpClient();
        // 创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only on API 26 and later, and the id comes from a string resource, so
            // posting to this channel needs that same string.
            String channelId = getString(R.string.uninstall);
            String channelName = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            NotificationChannel channel = ChannelFactory.createChannel(channelId, channelName, importance);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
        // 初始化布局文件
        findViewById(R.id.layout_describe).setOnClickListener(manualClickListener);
        findViewById(R.id.layout_uninstall).setOnClickListener(uninstallClickListener);
        findViewById(R.id.layout_mine).setOnClickListener(mineClickListener);
        redDotView = findViewById(R.id.layout_red_dot);
        // Stays hidden unless checkRenew finds a newer version.
        redDotView.setVisibility(View.GONE);
        // 加载用户支付状态
        RemoteDataLoader.refreshPayState();
        RemoteDataLoader.refreshPayAmount();
        // 检测最新版本
        checkRenew();
        // 判断通知栏通知权限是否开启
        boolean firstNotificationAccess = Uninstall.getPrefs().getBoolean(AppConstants.firstNotifyAccessKey, true);
        // The prompt comes back on every start while the flag is true and notifications are off;
        // the flag is cleared here once notifications are allowed, or when the user taps through
        // to settings.
        if (firstNotificationAccess && !NotificationStatus.isNotificationAllowed(HomeActivity.this)) {
            showNotificationDialog();
        } else {
            SpUtils.putBoolean(Uninstall.getPrefs(), AppConstants.firstNotifyAccessKey, false);
        }
    }

    @Override
    public void initData() {
        titleBar.setVisibility(View.GONE);
        loadLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_home);
    }

    @Override
    public void onDestroy() {
        // 关闭数据库操作（释放资源）
        DbHelperRegistry.closeHelper(DbHelperRegistry.PAY_STATE);
        DbHelperRegistry.closeHelper(DbHelperRegistry.AMOUNT);

        // Each dialog is dismissed only if it is showing, so no dialog window outlives the
        // destroyed activity.
        if (deepSettingsDialog != null && deepSettingsDialog.isShowing()) {
            deepSettingsDialog.dismiss();
            deepSettingsDialog = null;
        }

        if (warningDialog != null && warningDialog.isShowing()) {
            warningDialog.dismiss();
            warningDialog = null;
        }

        if (renewDialog != null && renewDialog.isShowing()) {
            renewDialog.dismiss();
            renewDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long currentTime = System.currentTimeMillis();
            // Example: a first press at 10000 ms with lastBackPressTime 0 shows the exit tip and
            // stores 10000; a second press at 11500 is 1500 ms later, not over 2000, so the task
            // goes to the background; a press at 12500 instead would show the tip again and start
            // a new window.
            if (currentTime - lastBackPressTime > 2000) {
                lastBackPressTime = currentTime;
                ToastUtils.showToast(HomeActivity.this, getString(R.string.index_exit_tip));
            } else {
                moveTaskToBack(true);
            }
            // Returning true consumes the back key in both branches, so the default back handling
            // never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // 若用户已授权，则关闭弹窗
        if (NotificationStatus.isNotificationAllowed(HomeActivity.this)) {
            if (deepSettingsDialog != null && deepSettingsDialog.isShowing()) {
                deepSettingsDialog.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * @description 显示允许通知栏权限弹框
     */
    public final void showNotificationDialog() {
        // Only the settings button is wired, and cancelling is disabled, so the dialog stays until
        // onRestart or onDestroy dismisses it.
        deepSettingsDialog = new DeedDialog(this);
        deepSettingsDialog.findViewById(R.id.tv_deep_settings).setOnClickListener((view) -> openNotificationSettings());
        deepSettingsDialog.setCancelable(false);
        deepSettingsDialog.setCanceledOnTouchOutside(false);
        deepSettingsDialog.show();
    }

    /**
     * @description 打开通知栏权限设置
     */
    public final void openNotificationSettings() {
        // Cleared before settings opens, so the prompt is not shown on later starts whatever the
        // user chooses there.
        SpUtils.putBoolean(Uninstall.getPrefs(), AppConstants.firstNotifyAccessKey, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0及以上
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", HomeActivity.this.getApplicationInfo().uid);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            startActivity(intent);
        } else {
            // 8.0以下
            Intent intent = new Intent();
            // Below API 26 there is no per-app notification settings action, so the app details
            // page is opened instead.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    /**
     * @description 打开卸载
     */
    public final void openUninstall() {
        // With this flag false, the uninstall listener no longer shows the warning dialog.
        SpUtils.putBoolean(Uninstall.getPrefs(), AppConstants.showInformAccessKey, false);
        startActivity(new Intent(HomeActivity.this, UninstallActivity.class));
    }

    /**
     * @description 检测最新版本信息
     */
    public final void checkRenew() {
        RemoteConfigApi.fetchInstallInfo(new JsonCallback() {
            // Failures are ignored, which leaves the red dot hidden as initView set it.
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Gson maps the response JSON onto RenewBean, and its code is compared with the
                // installed version code.
                RenewBean renewBean = new Gson().fromJson(response.toString(), RenewBean.class);
                if (renewBean != null && !TextUtils.isEmpty(String.valueOf(renewBean.code))) {
                    // Example: a response code of 12 against an installed version code of 11 shows
                    // the dot and the dialog; a code of 11 or lower falls through and hides the
                    // dot.
                    if (renewBean.code > AppInfo.getAppVersionCode(HomeActivity.this)) {
                        // 有新版本
                        redDotView.setVisibility(View.VISIBLE);
                        renewDialog = new RenewDialog(HomeActivity.this, renewBean);
                        renewDialog.setCancelable(false);
                        renewDialog.setCanceledOnTouchOutside(false);
                        renewDialog.show();
                        // Returning here skips the line that hides the dot.
                        return;
                    }
                }
                redDotView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * @description 敏感功能弹框
     */
    public final void showWarningDialog() {
        warningDialog = new WarningDialog(this);
        // Confirming closes the warning, then openUninstall clears its flag and opens the
        // uninstall screen.
        warningDialog.findViewById(R.id.tv_warning_confirm).setOnClickListener((view) -> {
            warningDialog.dismiss();
            openUninstall();
        });
        warningDialog.setCancelable(false);
        warningDialog.setCanceledOnTouchOutside(false);
        warningDialog.show();
    }
}
