/*
 * 替身：代替 QQ 互联 SDK 的 UserInfo（a stand-in for the Tencent QQ SDK, written for this app's calls
 * only）。这台机器上没有 QQ 服务可问，getUserInfo 回调 onError。
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "无法获取QQ用户信息", null));
    }
}
