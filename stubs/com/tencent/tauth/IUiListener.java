/*
 * 替身：代替 QQ 互联 SDK 的 IUiListener（a stand-in for the Tencent QQ SDK, written for this app's
 * calls only）。
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
