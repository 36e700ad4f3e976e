/*
 * Account removal screen. Two buttons open the same confirm dialog with different texts. Only the
 * dialog whose confirm text is write_off_confirm removes the account, and only for a logged-in
 * user who is not a visitor; it shows a loading popup and starts AccountRemoveThread. The page
 * then waits on the event bus for message 1002 from that thread, opens RemoveResultActivity and
 * finishes.
 */
package com.garnevel.appuninstall.modules.login;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.base.BaseActivity;
import com.garnevel.appuninstall.common.bean.UninstallUser;
import com.garnevel.appuninstall.common.dialogue.LoadingDialogs;
import com.garnevel.appuninstall.common.dialogue.RemoveDialog;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import toast.ToastUtils;
import app.util.EventBusUtils;

public class RemoveActivity extends BaseActivity {
    public RemoveDialog confirmDialog;

    @Override
    public void initView()
    {
        // Registered here and unregistered in onDestroy; without this registration onEventBus
        // would not receive the 1002 message, and the loading popup would stay up.
        EventBusUtils.register(this);
        titleBar.setBarTitle(getString(R.string.write_off_title));
        findViewById(R.id.tv_remove_remind).setOnClickListener(remindListener);
        findViewById(R.id.tv_remove).setOnClickListener(removeListener);
    }

    @Override
    public void initData()
    {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setReturnOnClickListener(backListener);//点击返回键监听
        loadLayout.setVisibility(View.GONE);//隐藏加载页面
        contentLayout.setVisibility(View.VISIBLE);//显示内容布局
        setContentView(R.layout.activity_remove);
    }

    public final View.OnClickListener backListener =v -> onBackPressed();

    public final View.OnClickListener remindListener = v -> {
        // 显示注销提醒弹窗
        showConfirmDialog(getString(R.string.write_off_remind),
                getString(R.string.write_off_reminds),
                getString(R.string.clear_cut));
    };

    public final View.OnClickListener removeListener = v -> {
            // 显示注销确认弹窗
            showConfirmDialog(getString(R.string.write_off_title),
                    getString(R.string.write_off_dialog_info),
                    getString(R.string.write_off_confirm));
    };

    /**
     * 显示二次确认弹窗
     */
    public final void showConfirmDialog(String title, String message, final String confirmText) {
        // Each call replaces confirmDialog; the listener tells the two buttons apart by view id.
        confirmDialog = new RemoveDialog(this, title, message, confirmText, v -> {
            if (v.getId() == R.id.tv_remove_cancel) {
                // 取消按钮：关闭弹窗
                dismissDialog();
            } else if (v.getId() == R.id.tv_remove_confirm) {
                // 确认按钮：执行对应操作
                dismissDialog();
                // The choice is made by comparing confirmText with the write_off_confirm string,
                // so the confirm button of the remind dialog only closes it.
                if (getString(R.string.write_off_confirm).equals(confirmText)) {
                    UninstallUser currentUser = Uninstall.getCurrentUser();
                    if (currentUser.login() && !currentUser.isVisitor) {
                        // 已登录且非游客：注销账号
                        this.loadingDialog = LoadingDialogs.showLoadingPopup(RemoveActivity.this, getString(R.string.writing_off));
                        new AccountRemoveThread(this).start();
                    } else {
                        // 未登录或游客：提示
                        ToastUtils.show(this, getString(R.string.not_logged_in));
                    }
                }
            }
        });
        // The dialog can be closed only with its own buttons, not by back or by an outside touch.
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    /**
     * 关闭弹窗
     */
    private void dismissDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            // The reference is cleared so that onDestroy and later calls see no dialog.
            confirmDialog = null;
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        // 注销事件总线
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    //接收注销完成消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Message msg)
    {
        // ThreadMode.MAIN delivers the message on the main thread even though AccountRemoveThread
        // posts it from its own thread, so views can be touched here; other message codes are
        // ignored.
        if (msg.what == 1002) {
                if (loadingDialog!= null) {
                    loadingDialog.dismiss();
                }
            // 跳转到注销成功页面
            Intent intent = new Intent();
            intent.setClass(this, RemoveResultActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
