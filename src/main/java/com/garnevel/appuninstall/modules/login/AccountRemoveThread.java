/*
 * Signs the current user out on a worker thread for the account removal page. After a two second
 * pause it blanks the shared user's identity fields, marks the user as a visitor and posts message
 * 1002, which RemoveActivity waits for. It then clears the stored uid, the payment status and the
 * analytics profile.
 */
package com.garnevel.appuninstall.modules.login;

import android.os.Message;

import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.common.bean.UninstallUser;
import com.umeng.analytics.MobclickAgent;

import app.pay.UnPayHelper;
import app.util.AppConstants;
import app.util.EventBusUtils;
import app.util.LogUtils;
import app.util.SpUtils;

public class AccountRemoveThread extends Thread {
    public final RemoveActivity activity;

    public AccountRemoveThread(RemoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // 休眠2秒
        try {
            // The delay runs off the main thread, so the loading popup shown by RemoveActivity
            // stays up for at least this long; an interrupt is only logged and the removal carries
            // on.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            LogUtils.error("LogOutActivity-->ontLogOutClick-->" + e);
        }
        //清空用户信息
        UninstallUser user = Uninstall.getCurrentUser();
        user.uid="";
        user.name="";
        user.account="";
        user.phone="";
        //没有登录=true 登录=false
        SpUtils.putBoolean(user.config, AppConstants.isVisitorKey, true);
        user.notifyWhenLogin();
        Message message = Message.obtain();
        message.what = 1002;
        // Posted before the remaining cleanup steps, so RemoveActivity may already be closing
        // while these later steps still run.
        EventBusUtils.postMessage(message);
        //清空缓存数据
        SpUtils.putStringToFile(AppConstants.appDirName, AppConstants.emptyString, AppConstants.emptyString);
        //登录状态通知
        Uninstall.getCurrentUser().notifyWhenLogin();
        //清除支付
        UnPayHelper.clearPayStatus();
        //清除友盟统计映射
        MobclickAgent.onProfileSignOff();
    }
}
