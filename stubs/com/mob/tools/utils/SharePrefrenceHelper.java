/*
 * 替身：代替 Mob SDK 的 SharePrefrenceHelper（a stand-in for the Mob SDK, written for this app's
 * calls only），用 SharedPreferences 保存。
 */
package com.mob.tools.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefrenceHelper {

    private final Context context;
    private SharedPreferences preferences;

    public SharePrefrenceHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void open(String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
