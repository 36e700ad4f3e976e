/*
 * Signs the current user out on a background thread. After a two-second pause it blanks the user's
 * identity fields and flags the user as a visitor in its config. It then posts message 1001 on the
 * event bus so MineActivity can reset its screen. Finally it clears the stored string under
 * appDirName and notifies login listeners a second time.
 */
package com.garnevel.appuninstall.modules.mine;

import android.os.Message;

import app.util.AppConstants;
import app.util.EventBusUtils;
import app.util.LogUtils;
import app.util.SpUtils;

import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.common.bean.UninstallUser;

public class LogoutThread extends Thread {
    private final MineActivity activity;

    public LogoutThread(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            // An interrupted sleep is only logged; the logout still goes ahead.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            LogUtils.error("MineActivity-->onLogOutClick-->" + e);
        }

        UninstallUser user = Uninstall.getCurrentUser();
        user.uid = "";
        user.name = "";
        user.account = "";
        user.phone = "";
        SpUtils.putBoolean(user.config, AppConstants.isVisitorKey, true);
        user.notifyWhenLogin();
        Message message = Message.obtain();
        message.what = 1001;
        EventBusUtils.postMessage(message);

        SpUtils.putStringToFile(AppConstants.appDirName, AppConstants.emptyString, AppConstants.emptyString);
        Uninstall.getCurrentUser().notifyWhenLogin();
    }
}
