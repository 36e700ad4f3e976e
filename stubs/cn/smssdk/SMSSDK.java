/*
 * 替身：代替 Mob 短信验证 SDK 的 SMSSDK（a stand-in for the Mob SMS SDK, written for this app's calls
 * only）。不发短信：getVerificationCode 为该手机号生成一个 6 位验证码，存在 codes 里（getIssuedCode
 * 可读，并写一行日志），回调事件 2 结果 -1；submitVerificationCode 与之相符时回调事件 3 结果 -1，
 * 否则结果 0，数据为消息是 {"status":468,...} 的 Throwable。回调在调用线程上同步发出。
 */
package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {

    private static final int EVENT_GET_VERIFICATION_CODE = 2;
    private static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    private static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    /**
     * 手机号 -> 最后一次发出的验证码
     */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();

    private static final SecureRandom random = new SecureRandom();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /**
     * @param listener 应用传 null；这里不用
     */
    public static void getVerificationCode(String country, String phone, String tempCode, Object listener) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        Log.i("SMSSDK", "stand-in verification code for +" + country + " " + phone + ": " + code);
        afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        if (code != null && code.equals(codes.get(phone))) {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("{\"status\":468,\"detail\":\"验证码错误\"}"));
        }
    }

    /**
     * 该手机号最后一次发出的验证码，没有则为 null
     */
    public static String getIssuedCode(String phone) {
        return codes.get(phone);
    }

    private static void afterEvent(int event, int result, Object data) {
        for (EventHandler handler : new ArrayList<>(handlers)) {
            handler.afterEvent(event, result, data);
        }
    }
}
