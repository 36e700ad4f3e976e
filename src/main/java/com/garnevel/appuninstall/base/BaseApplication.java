/*
 * Stores the application context in a static field from onCreate on, so code without a Context of
 * its own, such as PaySigner, can read resources; getContext returns null before onCreate has run.
 */
package com.garnevel.appuninstall.base;

import android.app.Application;
import android.content.Context;

/**
 * Application 基类，保存应用上下文
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * 获取应用上下文
     *
     * @return {@link Context}
     */
    public static Context getContext() {
        return context;
    }
}
