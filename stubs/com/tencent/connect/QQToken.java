/*
 * 替身：QQ 互联 SDK 的登录凭证类型（a stand-in for the Tencent QQ SDK, written for this app's calls
 * only）：Tencent.getQQToken() 返回它，UserInfo 接收它。
 */
package com.tencent.connect;

public class QQToken {
    public final String appId;
    public String openId;
    public String accessToken;
    public String expiresIn;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
