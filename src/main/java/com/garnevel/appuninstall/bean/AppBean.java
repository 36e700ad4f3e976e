/*
 * Data holder for one installed app's list entry, filled once through the constructor; the getters
 * return the label, package name, icon and first install time.
 */
package com.garnevel.appuninstall.bean;

import android.graphics.drawable.Drawable;

/**
 * 已安装应用列表项
 */
public class AppBean {
    /**
     * 应用名称
     */
    public String label;
    /**
     * 包名
     */
    public String package_name;
    /**
     * 版本名
     */
    public String versionName;
    /**
     * 版本号
     */
    public int versionCode;
    /**
     * 图标
     */
    public Drawable icon;
    /**
     * 安装包大小（字节）
     */
    public long size;
    /**
     * 首次安装时间
     */
    public long firstInstallTime;

    public AppBean(String label, String package_name, String versionName, int versionCode, Drawable icon, long size, long firstInstallTime) {
        this.label = label;
        this.package_name = package_name;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.icon = icon;
        this.size = size;
        this.firstInstallTime = firstInstallTime;
    }

    public String getAppName() {
        return label;
    }

    public String getPackageName() {
        return package_name;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * Boxes the primitive firstInstallTime, so the returned Long is never null.
     */
    public Long getDateInstalled() {
        return firstInstallTime;
    }
}
