/*
 * 替身：代替友盟统计 SDK 的 UMConfigure（a stand-in for the Umeng analytics SDK, written for this
 * app's calls only）。不做任何统计，只把每次调用记进 calls，测试可读。
 */
package com.umeng.commonsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * 调用记录，如 "init(1, )"、"setLogEnabled(true)"
     */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public static void init(Context context, int deviceType, String pushSecret) {
        calls.add("init(" + deviceType + ", " + pushSecret + ")");
    }

    public static void setLogEnabled(boolean enabled) {
        calls.add("setLogEnabled(" + enabled + ")");
    }

    public static void setEncryptEnabled(boolean enabled) {
        calls.add("setEncryptEnabled(" + enabled + ")");
    }
}
