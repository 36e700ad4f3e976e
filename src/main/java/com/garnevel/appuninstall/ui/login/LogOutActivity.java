/*
 * Shows the account write-off screen, where both the reminder text and the log-out button open the
 * same confirmation dialog, and confirming starts LogOutThread behind a loading dialog. The
 * activity registers with EventBus in init and unregisters in onDestroy, so the Message with what
 * 1002 that LogOutThread posts reaches onEventBus on the main thread. That handler closes the
 * loading dialog and replaces this screen with LogOutResultActivity. Confirming starts the thread
 * only when the shared user is logged in and not a visitor; otherwise a toast is shown.
 */
package com.garnevel.appuninstall.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.base.BaseActivity;

import dialogs.ConfirmDialog;
import dialogs.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtil;

public class LogOutActivity extends BaseActivity {

    /**
     * Holds the latest confirmation dialog; showConfirmDialog replaces it on every call, and
     * onDestroy dismisses and clears it so its window does not outlive the activity.
     */
    public ConfirmDialog dialog;

    private void init() {
        // Registration has to happen before LogOutThread can post its result, and it is paired
        // with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        TextView textViewTitle = findViewById(R.id.title_name);
        findViewById(R.id.common_title_back).setOnClickListener(backClickListener);
        textViewTitle.setText(getString(R.string.write_off_title));

        findViewById(R.id.tv_remind).setOnClickListener(remindClickListener);
        findViewById(R.id.tv_log_out).setOnClickListener(logOutClickListener);
    }

    public final View.OnClickListener backClickListener = this::onBackClick;

    private void onBackClick(View view) {
        onBackPressed();
    }

    public final View.OnClickListener remindClickListener = this::onRemindClick;

    private void onRemindClick(View view) {
        // Uses the same dialog as the log-out button with reminder texts, so confirming here also
        // starts the write-off, because onDialogButtonClick does not tell the two apart.
        showConfirmDialog(getString(R.string.write_off_remind), getString(R.string.write_off_reminds), getString(R.string.clear_cut));
    }

    public final View.OnClickListener logOutClickListener = this::onLogOutClick;

    private void onLogOutClick(View view) {
        showConfirmDialog(getString(R.string.write_off_title), getString(R.string.write_off_dialog_info), getString(R.string.write_off_confirm));
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_log_out);
        init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Dialogs are closed before unregistering and calling super, so no dialog window remains
        // attached to a finishing activity.
        dismissDialog();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it touches dialogs and starts an activity, while
     * LogOutThread posts from its own thread. Any Message posted on the default bus arrives here,
     * but only what 1002 is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Message message) {
        if (message.what == 1002) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Intent intent = new Intent();
            intent.setClass(LogOutActivity.this, LogOutResultActivity.class);
            startActivity(intent);
            // Finishing removes this screen, so backing out of the result screen does not return
            // here.
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Receives clicks from both dialog buttons and tells them apart by view id; any other id is
     * ignored.
     */
    public final void onDialogButtonClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            dismissDialog();
        } else if (v.getId() == R.id.btn_confirm) {
            dismissDialog();
            // Visitors and logged-out users get a toast instead, so the thread that clears the
            // profile runs only for a signed-in account.
            if (Uninstall.getUser().login() && !Uninstall.getUser().isVisitor) {
                // loadingDialog is inherited from BaseActivity and is closed by onEventBus when
                // the thread reports back.
                loadingDialog = LoadingDialog.show(this, getString(R.string.writing_off));
                new LogOutThread(this).start();
            } else {
                ToastUtil.show(this, getString(R.string.not_logged_in));
            }
        }
    }


    public final void showConfirmDialog(String title, String msg, String cancel) {
        dialog = new ConfirmDialog(this, title, msg, cancel, this::onDialogButtonClick);
        // Back presses and outside touches cannot close the dialog, so it ends only through its
        // buttons or onDestroy.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
