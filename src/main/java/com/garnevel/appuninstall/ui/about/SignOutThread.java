/*
 * Signs the user out on a background thread. After a two-second pause it blanks the shared user's
 * fields and sets the visitor preference. It then notifies login listeners, posts message 1001 for
 * MineActivity, stores empty login info, and notifies again.
 */
package com.garnevel.appuninstall.ui.about;

import android.os.Message;

import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.bean.AppUser;

import org.greenrobot.eventbus.EventBus;

import utils.PrefUtils;

public class SignOutThread extends Thread {

    public final MineActivity activity;

    public SignOutThread(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // 此处一句：进度条模拟过渡 start
        try {
            // If interrupted, the trace is printed and sign-out continues.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // end
        // 清空所有登录信息
        AppUser appUser = Uninstall.getInstance();
        appUser.uid = "";
        appUser.name = "";
        appUser.head = "";
        appUser.account = "";
        appUser.phone = "";
        PrefUtils.putBoolean(appUser.config, "isVisitor", true);
        // 通知用户信息更新
        appUser.notifyWhenLogin();
        // 通知eventBus
        Message msg = Message.obtain();
        msg.what = 1001;
        // Posted from this thread; MineActivity's MAIN-mode subscriber handles it on the main
        // thread.
        EventBus.getDefault().post(msg);
        // 保存账号信息
        PrefUtils.saveLoginInfo("app", "", "");

        Uninstall.getInstance().notifyWhenLogin();
    }
}
