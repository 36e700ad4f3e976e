/*
 * 替身：代替支付宝 SDK 的 PayTask（a stand-in for the Alipay SDK's PayTask; billing is not rebuilt）。
 * 只写了应用调用的成员。pay 总是答未支付（6001，用户中途取消）；
 * 只有测试自己设置 testResult 才会得到别的结果（如 "resultStatus={9000};memo={};result={}"），应用从不设置它。
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /**
     * 仅供测试：非 null 时 pay 原样返回它；应用从不设置
     */
    public static volatile String testResult;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        String result = testResult;
        if (result != null) {
            return result;
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
