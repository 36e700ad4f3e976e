/*
 * 替身：代替 QQ 互联 SDK 的 UiError（a stand-in for the Tencent QQ SDK, written for this app's calls
 * only）。
 */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
