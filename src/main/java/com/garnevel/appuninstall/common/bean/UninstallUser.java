/*
 * Holds the signed-in user's profile read from shared preferences. notifyWhenLogin first reads the
 * current uid, then opens the per-user preferences file named from that uid and fills name,
 * account, phone, avatar and the visitor flag from it. login reports whether a uid was found.
 */
package com.garnevel.appuninstall.common.bean;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.AppConstants;
import app.util.SpUtils;

/**
 * 登录用户。当前 uid 存在文件 "app" 的空键下，其余信息存在文件 "user" + uid 中。
 */
public class UninstallUser {
    public String uid;
    public String name;
    public String account;
    public String phone;
    public String user_avatar;
    public boolean isVisitor;
    /**
     * 用户配置（文件 "user" + uid）
     */
    public SharedPreferences config;

    /**
     * 从首选项重新加载用户信息
     */
    public void notifyWhenLogin() {
        uid = SpUtils.getStringFromFile(AppConstants.appDirName, AppConstants.emptyString);
        // Must come after the uid read, since the preferences file name is built from the uid.
        config = SpUtils.getPreferences(AppConstants.userKey + uid);
        name = SpUtils.getString(config, AppConstants.nameKey);
        account = SpUtils.getString(config, AppConstants.accountKey);
        phone = SpUtils.getString(config, AppConstants.phoneKey);
        user_avatar = SpUtils.getString(config, AppConstants.userAvatarKey);
        isVisitor = config.getBoolean(AppConstants.isVisitorKey, false);
    }

    /**
     * 是否已登录
     *
     * @return boolean
     */
    public boolean login() {
        // A null uid and an empty uid both count as not logged in.
        return !TextUtils.isEmpty(uid);
    }
}
