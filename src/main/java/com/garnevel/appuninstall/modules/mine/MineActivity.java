/*
 * Shows the account screen: login state, policy links, a notification toggle, device cleanup and
 * sign-out. initView looks up the views and picks the logged-in or logged-out layout from
 * Uninstall.getCurrentUser(), treating a visitor as logged out. Sign-out runs in LogoutThread,
 * which posts message 1001 back on the event bus. onEventBus handles that code and codes 1002 and
 * 1003 on the main thread, switching between showLoggedOutState and showLoggedInInfo. The activity
 * registers with the bus in initView and unregisters in onDestroy.
 */
package com.garnevel.appuninstall.modules.mine;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.notify.NotificationStatus;
import app.util.AppConstants;
import app.util.EventBusUtils;
import app.util.AppInfo;
import app.util.SpUtils;
import app.util.SystemUtils;

import com.bumptech.glide.Glide;
import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.base.BaseActivity;
import com.garnevel.appuninstall.common.bean.UninstallUser;
import com.garnevel.appuninstall.common.dialogue.DeedDialog;
import com.garnevel.appuninstall.common.dialogue.LoadingDialogs;
import com.garnevel.appuninstall.common.dialogue.SupportDialog;
import com.garnevel.appuninstall.common.typeface.TextRegular;
import com.garnevel.appuninstall.common.view.RoundImage;
import com.garnevel.appuninstall.modules.login.LoginActivity;
import com.garnevel.appuninstall.modules.login.RemoveActivity;

import net.ixsavo.RemoteDataLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtils;

/**
 * 我的
 */
public class MineActivity extends BaseActivity {

    /**
     * These view references are filled in initView and stay null until then, so showLoggedInInfo
     * and showLoggedOutState must not run earlier.
     */
    public TextRegular loginText;
    public RoundImage avatarView;
    public TextRegular nameText;
    public TextRegular accountText;
    public LinearLayout infoLayout;
    public LinearLayout signOutLayout;
    public CheckBox deepCheck;
    /**
     * Holds the latest dialog from deepListener so that onResume can dismiss it when the user
     * comes back.
     */
    public DeedDialog settingsDialog;

    @Override
    public void initView() {

        // Paired with the unregister in onDestroy; without that call the bus would keep this
        // activity referenced after it closes.
        EventBusUtils.register(this);
        titleBar.setBarTitle(getString(R.string.index_mine));

        findViewById(R.id.layout_un_user).setOnClickListener(loginClickListener);
        // 头像
        avatarView = findViewById(R.id.user_un_head);
        infoLayout = findViewById(R.id.layout_un_info);
        nameText = findViewById(R.id.tv_un_user_name);
        accountText = findViewById(R.id.tv_un_user_account);
        loginText = findViewById(R.id.tv_un_login);
        signOutLayout = findViewById(R.id.layout_un_out);

        // 设置默认文字
        if (Uninstall.getCurrentUser().login() && !Uninstall.getCurrentUser().isVisitor) {
            loginText.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
            signOutLayout.setVisibility(View.VISIBLE);
            showLoggedInInfo();
        } else {
            loginText.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
            signOutLayout.setVisibility(View.GONE);
        }

        // 政策链接
        findViewById(R.id.layout_un_policy).setOnClickListener(policyListener);
        // 服务条款
        findViewById(R.id.layout_un_service).setOnClickListener(termsListener);
        // 支付服务
        findViewById(R.id.layout_pay_service).setOnClickListener(payListener);
        // 是否支持我们
        findViewById(R.id.layout_un_support).setOnClickListener(supportListener);
        // 深度收集
        findViewById(R.id.layout_un_deep).setOnClickListener(deepListener);

        deepCheck = findViewById(R.id.cb_un_deep);
        // Shows whether notifications are currently allowed for the app; onResume reads it again.
        deepCheck.setChecked(NotificationStatus.isNotificationAllowed(this));

        // 清理设备
        findViewById(R.id.tv_un_clear).setOnClickListener(clearListener);
        // 手机登出
        findViewById(R.id.tv_un_sign_out).setOnClickListener(signOutListener);

        TextRegular version = findViewById(R.id.tv_version);
        version.setText(AppInfo.getAppVersionName(this, getPackageName()));

        TextRegular codeLink = findViewById(R.id.tv_code);
        // ORs the underline flag into the existing paint flags, keeping any flags the text view
        // already has.
        codeLink.setPaintFlags(codeLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        codeLink.setOnClickListener(codeListener);

        RemoteDataLoader.refreshSupportMoney();
    }

    @Override
    public void initData() {

        titleBar.setVisibility(View.VISIBLE);
        titleBar.setReturnOnClickListener(backListener);

        loadLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        setContentView(R.layout.activity_mine);
    }


    public final View.OnClickListener backListener = v -> onBackPressed();

    public final View.OnClickListener loginClickListener = v -> {

        // A user who is already logged in only gets a toast; anyone else, including a visitor, is
        // sent to LoginActivity.
        if (Uninstall.getCurrentUser().login() && !Uninstall.getCurrentUser().isVisitor) {
            ToastUtils.show(MineActivity.this, getString(R.string.has_logged));
        } else {
            // 跳转登陆
            Intent loginIntent = new Intent(MineActivity.this, LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(loginIntent);
        }

    };


    public final View.OnClickListener policyListener = v -> {

        SystemUtils.openRuleWebPage(this, "https://www.appsite.example/privacy/uninstall", getString(R.string.privacy_policy));
    };

    public final View.OnClickListener termsListener = v -> {

        SystemUtils.openRuleWebPage(this, "https://www.appsite.example/privacy/terms", getString(R.string.terms_of_service));

    };

    public final View.OnClickListener payListener = v -> {

        SystemUtils.openRuleWebPage(this, "https://www.appsite.example/privacy/uninstall-pay", getString(R.string.tv_pay_service));

    };

    public final View.OnClickListener supportListener = v -> {
        if (Uninstall.getCurrentUser().login() && !Uninstall.getCurrentUser().isVisitor) {
            Intent intent = new Intent(MineActivity.this, SupportDialog.class);
            startActivity(intent);
        } else {
            // 去登陆
            Intent intent = new Intent(MineActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    };

    public final View.OnClickListener codeListener = v -> {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(getString(R.string.mine_link_string));
        intent.setData(content_url);
        startActivity(intent);
    };


    public final View.OnClickListener deepListener = v -> {

        // Each tap builds a new dialog and replaces the stored one. Its settings button leads to
        // openNotificationSettings.
        settingsDialog = new DeedDialog(MineActivity.this);
        View settingsBtn = settingsDialog.findViewById(R.id.tv_deep_settings);
        settingsBtn.setOnClickListener(v1 -> openNotificationSettings());
        settingsDialog.show();

    };

    public final View.OnClickListener signOutListener = v -> {

        // The loading popup is shown before the thread starts. It is dismissed only when message
        // 1001 reaches onEventBus, about two seconds later, because LogoutThread sleeps first.
        if (Uninstall.getCurrentUser().login() && !Uninstall.getCurrentUser().isVisitor) {

            loadingDialog = LoadingDialogs.showLoadingPopup(MineActivity.this, getString(R.string.signing_out));
            new LogoutThread(MineActivity.this).start();

        } else {
            ToastUtils.show(MineActivity.this, getString(R.string.not_logged_in));
        }

    };

    public final View.OnClickListener clearListener = v -> {


        startActivity(new Intent(MineActivity.this, RemoveActivity.class));
    };


    /**
     * The visibility changes always happen. If the user name is empty the method stops there and
     * leaves the avatar, name and account views as they were. With a name, Glide loads user_avatar
     * into the round image with ic_un_logo as placeholder, and the phone number fills the account
     * line.
     */
    public final void showLoggedInInfo() {
        loginText.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        signOutLayout.setVisibility(View.VISIBLE);
        UninstallUser currentUser = Uninstall.getCurrentUser();
        if (TextUtils.isEmpty(currentUser.name)) return;
        Glide.with(this).load(currentUser.user_avatar).placeholder(R.mipmap.ic_un_logo).into(avatarView);
        nameText.setText(currentUser.name);
        accountText.setText(currentUser.phone);
    }

    /**
     * Delivery on the main thread lets LogoutThread, which posts from a background thread, safely
     * trigger these view changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Message message) {
        switch (message.what) {
            // 1001 comes from LogoutThread: reset the views, close the sign-out popup if there is
            // one, and confirm with a toast.
            case 1001:
                showLoggedOutState();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show(MineActivity.this, getString(R.string.has_sign_out));
                break;

            // 1002 resets to logged out with no toast or popup; 1003 shows the user info again.
            // Any other code is ignored.
            case 1002:
                showLoggedOutState();
                break;

            case 1003:
                showLoggedInInfo();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {

        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        // Reading the permission again here keeps the checkbox in step with changes made in system
        // settings while the app was away. Any dialog from deepListener is then closed.
        deepCheck.setChecked(NotificationStatus.isNotificationAllowed(this));
        if (settingsDialog != null){
            settingsDialog.dismiss();
        }

    }

    @Override
    public void onStart() {

        super.onStart();
    }

    /**
     * 打开设置
     */
    public final void openNotificationSettings() {

        // Clears firstNotifyAccessKey in the shared preferences before leaving for settings.
        SpUtils.putBoolean(Uninstall.getPrefs(), AppConstants.firstNotifyAccessKey, false);
        // On Android 8.0 and later this opens the app's notification settings, passing the package
        // as EXTRA_APP_PACKAGE plus the app_package and app_uid extras. Earlier versions lack that
        // action, so they open the app details page for this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    /**
     * Resets each account view to its logged-out look: the logo as avatar and blank name and
     * account text. It then calls logout, with the application context, on the object from
     * Uninstall.getTencent() when that object is non-null.
     */
    public final void showLoggedOutState() {
        loginText.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
        signOutLayout.setVisibility(View.GONE);
        avatarView.setImageResource(R.mipmap.ic_un_logo);
        nameText.setText("");
        accountText.setText("");

        if (Uninstall.getTencent() != null) {
            Uninstall.getTencent().logout(context.getApplicationContext());
        }
    }

}
