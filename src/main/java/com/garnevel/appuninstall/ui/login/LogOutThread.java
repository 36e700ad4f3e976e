/*
 * Performs the write-off away from the main thread. After a two-second pause, it blanks the shared
 * AppUser's identity fields, marks its config as visitor, and notifies login listeners. It then
 * posts the Message with what 1002 that LogOutActivity waits for, and clears the saved account,
 * the user state store and the analytics profile.
 */
package com.garnevel.appuninstall.ui.login;

import android.os.Message;

import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.bean.AppUser;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import util.SpUtil;

import store.UserStateStore;

public class LogOutThread extends Thread {
    private final LogOutActivity activity;

    public LogOutThread(LogOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            // An interruption only cuts the pause short; the clearing below still runs.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        AppUser appUser = Uninstall.getUser();
        appUser.uid = "";
        appUser.name = "";
        appUser.head = "";
        appUser.account = "";
        appUser.phone = "";

        SpUtil.putBoolean(appUser.config, "isVisitor", true);
        appUser.notifyWhenLogin();

        Message msg = Message.obtain();
        msg.what = 1002;
        // The result is posted before the saved account and state store are cleared, so
        // LogOutActivity can open the result screen while that clearing is still running.
        EventBus.getDefault().post(msg);

        SpUtil.saveAccount("app", "", "");
        Uninstall.getUser().notifyWhenLogin();
        UserStateStore.clear();

        MobclickAgent.onProfileSignOff();
    }
}
