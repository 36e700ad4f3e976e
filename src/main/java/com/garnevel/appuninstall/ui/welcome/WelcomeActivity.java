/*
 * Shows a welcome screen that, on a launch where consent has not yet been recorded, blocks on a
 * non-cancelable agreement dialog before going on. Agreeing stores consent in the app's shared
 * preferences, sets up Umeng analytics on the first run, reports the grant to MobSDK and moves to
 * the home screen, while exiting ends the process. The dialog lives in one field that each path
 * leaving the screen clears through dismissAgreementDialog, so it is dismissed at most once even
 * when openHome and onDestroy both run.
 */
package com.garnevel.appuninstall.ui.welcome;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.base.BaseActivity;
import com.garnevel.appuninstall.ui.home.HomeActivity;
import com.garnevel.appuninstall.ui.policy.RuleWebActivity;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import dialog.AgreementDialog;

import util.PrefUtil;
import util.AppContextHolder;

import toast.ToastUtil;

public class WelcomeActivity extends BaseActivity {

    public AgreementDialog agreementDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welcome);
        // The flag defaults to true and is written false only after agreement, so a stored false
        // means consent was given earlier and the dialog is skipped.
        if (!Uninstall.getPrefs().getBoolean("is_agree_policy", true)) {
            acceptPolicy();
            return;
        }
        agreementDialog = new AgreementDialog(WelcomeActivity.this, (agreed, view) -> {
            onDialogButtonClick(agreed, view);
        });
        // Together these keep the dialog up until one of its buttons is used, so back presses and
        // outside taps cannot bypass the choice.
        agreementDialog.setCancelable(false);
        agreementDialog.setCanceledOnTouchOutside(false);
        agreementDialog.show();
    }

    /**
     * Dispatches on the clicked view's id; result is read only for the agree button, where false
     * shows a toast and leaves the dialog open.
     */
    public final void onDialogButtonClick(Boolean result, View view) {
        if (view.getId() == R.id.tv_agree) {
            if (result) {
                dismissAgreementDialog();
                // Consent is written before acceptPolicy, which ends in finish, so it is stored by
                // the time this activity goes away.
                PrefUtil.putBoolean(Uninstall.getPrefs(), "is_agree_policy", false);
                acceptPolicy();
                Uninstall.onPolicyAgreed();
            } else {
                ToastUtil.show(this, getString(R.string.not_checked));
            }
        } else if (view.getId() == R.id.tv_exit) {
            dismissAgreementDialog();
            finish();
            // finish alone would leave the process running; System.exit ends it after the activity
            // is asked to close.
            System.exit(0);
        } else if (view.getId() == R.id.tv_agreement) {
            Intent intent = new Intent(WelcomeActivity.this, RuleWebActivity.class);
            intent.putExtra("url", "https://www.appvendor.example/privacy/terms.html");
            intent.putExtra("title", getString(R.string.terms_of_service));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextHolder.startActivitySafely(this, intent);
        } else if (view.getId() == R.id.tv_policy) {
            Intent intent = new Intent(WelcomeActivity.this, RuleWebActivity.class);
            intent.putExtra("url", "https://appvendor.example/privacy/uninstall.html");
            intent.putExtra("title", getString(R.string.privacy_policy));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextHolder.startActivitySafely(this, intent);
        }
    }

    public final void acceptPolicy() {
        // Analytics setup runs only while first_time_launch is still true, so later launches skip
        // it and only resubmit the policy grant.
        if (Uninstall.getPrefs().getBoolean("first_time_launch", true)) {
            PrefUtil.putBoolean(Uninstall.getPrefs(), "first_time_launch", false);
            UMConfigure.init(this, 1, "");
            MobclickAgent.setCatchUncaughtExceptions(false);
            UMConfigure.setLogEnabled(false);
            UMConfigure.setEncryptEnabled(false);
        }
        MobSDK.submitPolicyGrantResult(true, null);
        openHome();
    }

    public final void openHome() {
        Intent intent = new Intent(WelcomeActivity.this, HomeActivity.class);
        startActivity(intent);
        // The dialog is dismissed before finish so it does not stay attached to a finishing
        // activity.
        dismissAgreementDialog();
        finish();
    }

    @Override
    public void onDestroy() {
        dismissAgreementDialog();
        super.onDestroy();
    }

    // The first back press is swallowed so the welcome screen cannot be skipped
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            return false;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dismisses and then nulls the field, so repeated calls from openHome, the exit button and
     * onDestroy are no-ops after the first.
     */
    private void dismissAgreementDialog() {
        Dialog dialog = agreementDialog;
        if (dialog != null) {
            dialog.dismiss();
            agreementDialog = null;
        }
    }
}
