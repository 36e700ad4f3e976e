/*
 * 替身：代替友盟统计 SDK 的 MobclickAgent（a stand-in for the Umeng analytics SDK, written for this
 * app's calls only）。不做任何统计，只把每次调用记进 calls，测试可读。
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {

    /**
     * 调用记录，如 "onProfileSignIn(uid)"、"onEvent(phone_uid, uid)"、"onProfileSignOff()"
     */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public static void setCatchUncaughtExceptions(boolean enabled) {
        calls.add("setCatchUncaughtExceptions(" + enabled + ")");
    }

    public static void onProfileSignIn(String uid) {
        calls.add("onProfileSignIn(" + uid + ")");
    }

    public static void onProfileSignOff() {
        calls.add("onProfileSignOff()");
    }

    public static void onEvent(Context context, String eventId, String value) {
        calls.add("onEvent(" + eventId + ", " + value + ")");
    }
}
