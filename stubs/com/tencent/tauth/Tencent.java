/*
 * 替身：代替 QQ 互联 SDK 的 Tencent（a stand-in for the Tencent QQ SDK, written for this app's calls
 * only）。这台机器上没有 QQ 客户端：login 回调 onError；设置了 access token 之前 isSessionValid 为 false。
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.QQToken;

public class Tencent {
    public final QQToken token;

    public Tencent(String appId, Context context) {
        token = new QQToken(appId);
    }

    public boolean isSessionValid() {
        return token.accessToken != null && !token.accessToken.isEmpty();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-1, "未安装QQ客户端", null));
    }

    public void logout(Context context) {
        token.openId = null;
        token.accessToken = null;
        token.expiresIn = null;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public String getOpenId() {
        return token.openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
        token.expiresIn = expiresIn;
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * 没有 QQ 客户端，不会有它的返回结果，什么也不做
     */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
    }
}
