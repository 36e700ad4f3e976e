/*
 * Application class that binds UnRearService with BIND_AUTO_CREATE as the process starts and, once
 * the service connects, starts the refresh loop on its local binder. It also keeps process-wide
 * objects in static fields: the current user read from preferences, the OkHttp client that
 * HttpClient sends every request through, and the Tencent instance. Each init method or getter
 * creates its object only while the field is null, so later calls reuse the first instance.
 * initHttpClient must run before any HttpClient request, and getTencent returns null until
 * initTencent has run.
 */
package com.garnevel.appuninstall;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.garnevel.appuninstall.base.BaseApplication;
import com.garnevel.appuninstall.common.bean.UninstallUser;
import com.garnevel.appuninstall.common.serve.UnRearService;
import com.tencent.tauth.Tencent;

import app.util.AppConstants;
import app.util.SpUtils;
import http.HttpClient;
import okhttp3.OkHttpClient;

/**
 * 应用入口
 */
public class Uninstall extends BaseApplication {

    /**
     * 当前用户，首次使用时从首选项加载
     */
    public static UninstallUser currentUser;

    /**
     * QQ实例，initTencent 之前为 null
     */
    public static Tencent tencent;

    /**
     * Casts the binder to UnRearService.LocalBinder and starts its refresh loop on each
     * connection; a disconnect triggers nothing here.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ((UnRearService.LocalBinder) service).startRefreshLoop();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // 绑定前台服务
        bindService(new Intent(this, UnRearService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 应用首选项
     *
     * @return {@link SharedPreferences}
     */
    public static SharedPreferences getPrefs() {
        return SpUtils.getPreferences(AppConstants.appDirName);
    }

    /**
     * 当前用户
     *
     * @return {@link UninstallUser}
     */
    public static UninstallUser getCurrentUser() {
        // The first call builds the user and reads it from preferences; later calls return the
        // cached object, so after a new login notifyWhenLogin has to be called on it again to
        // refresh the fields.
        if (currentUser == null) {
            currentUser = new UninstallUser();
            currentUser.notifyWhenLogin();
        }
        return currentUser;
    }

    /**
     * 初始化网络请求
     */
    public static void initHttpClient() {
        if (HttpClient.client == null) {
            HttpClient.client = new OkHttpClient();
        }
    }

    /**
     * 初始化QQ
     *
     * @param activity activity
     */
    public static void initTencent(Activity activity) {
        // Passes the application context rather than the activity, so the instance kept in the
        // static field does not hold on to the first activity given.
        if (tencent == null) {
            tencent = new Tencent(AppConstants.qqAppId, activity.getApplicationContext());
        }
    }

    public static Tencent getTencent() {
        return tencent;
    }
}
