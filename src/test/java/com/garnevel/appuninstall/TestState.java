package com.garnevel.appuninstall;

import com.alipay.sdk.app.PayTask;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import app.pay.AmountDbHelper;
import app.pay.DbHelperRegistry;
import app.pay.PayStateDbHelper;
import app.pay.PayStatusDbHelper;
import app.pay.SupportMoneyDbHelper;
import cn.smssdk.SMSSDK;
import http.HttpClient;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Robolectric runs the tests of one SDK in one class loader, so the program's static state outlives
 * a test: reset() clears it, and leaves HttpClient offline (every request fails at once, no traffic
 * leaves the machine) until serve() points it at a local server.
 */
public final class TestState {

    private TestState() {
    }

    public static void reset() throws Exception {
        Uninstall.currentUser = null;
        Uninstall.tencent = null;
        HttpClient.client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    throw new IOException("offline");
                })
                .build();
        DbHelperRegistry.helpers.clear();
        AmountDbHelper.instance = null;
        PayStateDbHelper.instance = null;
        PayStatusDbHelper.instance = null;
        SupportMoneyDbHelper.instance = null;
        UMConfigure.calls.clear();
        MobclickAgent.calls.clear();
        MobSDK.policyGrantResult = null;
        SMSSDK.codes.clear();
        ((List<?>) field(SMSSDK.class, "handlers").get(null)).clear();
        PayTask.testResult = null;
        field(EventBus.class, "defaultInstance").set(null, null);
    }

    /**
     * Every request of the program goes to this server, path kept: the fixed URLs stay in the code.
     */
    public static void serve(MockWebServer server) {
        HttpClient.client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(server.url(chain.request().url().encodedPath())).build()))
                .build();
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
