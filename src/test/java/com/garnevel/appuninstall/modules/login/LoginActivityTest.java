/*
 * Robolectric tests for the ways into LoginActivity: an SMS code, a test account that needs no
 * SMS, device-model login and the layout_qq entry. They also cover the agreement checkbox gate,
 * wrong-code and network-down toasts, the 60 s resend lock and the rule-page links. setUp builds a
 * fresh activity after TestState.reset, and successful logins are checked through stored
 * preferences, Uninstall.getCurrentUser, the MobclickAgent.calls log and the EventBus message.
 * SMSSDK.getIssuedCode returns the code issued for a number, so a test can type the right code or
 * a wrong one.
 */
package com.garnevel.appuninstall.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.os.Message;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.TestState;
import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.common.bean.UninstallUser;
import com.garnevel.appuninstall.modules.policy.RuleWebActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.smssdk.SMSSDK;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The what values of Messages received over EventBus; it fills only in a test that registers
     * this instance.
     */
    private final List<Integer> posted = new ArrayList<>();
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        // Built once per test; the resend test replaces this activity to show the lock outlives
        // it.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Subscribe
    public void onMessage(Message message) {
        posted.add(message.what);
    }

    /**
     * Idles after the click so work the handler posted to the main looper has run before the
     * assertions.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(String phone, String code) {
        activity.etPhone.setText(phone);
        activity.etCheckCode.setText(code);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void smsCodeLogsIn() {
        EventBus.getDefault().register(this);
        click(R.id.check_box);
        // get_code stays disabled until the phone field holds a number, and confirm likewise waits
        // for the full code, so the 5-character prefix leaves it off.
        assertFalse(activity.getCode.isEnabled());
        activity.etPhone.setText("13800138000");
        assertTrue(activity.getCode.isEnabled());
        click(R.id.get_code);
        String code = SMSSDK.getIssuedCode("13800138000");
        activity.etCheckCode.setText(code.substring(0, 5));
        assertFalse(activity.tvConfirm.isEnabled());
        activity.etCheckCode.setText(code);
        assertTrue(activity.tvConfirm.isEnabled());
        click(R.id.tv_confirm);

        assertEquals(app.getString(R.string.login_success), toast());
        // The phone is masked to its first 3 and last 4 digits, 138****8000, which is used for
        // analytics, stored under the empty key in the app file, and built into the user file
        // name.
        assertEquals(Arrays.asList("onProfileSignIn(138****8000)", "onEvent(phone_uid, 138****8000)"),
                MobclickAgent.calls);
        assertEquals("138****8000", app.getSharedPreferences("app", Context.MODE_PRIVATE).getString("", null));
        SharedPreferences config = app.getSharedPreferences("user138****8000", Context.MODE_PRIVATE);
        assertEquals(Build.MODEL, config.getString("name", null));
        assertEquals("138****8000", config.getString("account", null));
        assertEquals("13800138000", config.getString("phone", null));
        assertFalse(config.getBoolean("isVisitor", true));
        UninstallUser user = Uninstall.getCurrentUser();
        assertTrue(user.login());
        assertFalse(user.isVisitor);
        assertEquals("13800138000", user.phone);
        // Exactly one message, what 1003, is posted on a successful login.
        assertEquals(Arrays.asList(1003), posted);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void testAccountLogsInWithoutSms() {
        click(R.id.check_box);
        // This number and code log in with no SMS step: no code is ever issued for the number, yet
        // the login succeeds.
        type("19900000000", "654321");
        click(R.id.tv_confirm);
        assertEquals(app.getString(R.string.login_success), toast());
        assertNull(SMSSDK.getIssuedCode("19900000000"));
        assertEquals("19900000000", Uninstall.getCurrentUser().phone);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deviceLoginUsesTheModel() {
        click(R.id.check_box);
        click(R.id.layout_device);
        UninstallUser user = Uninstall.getCurrentUser();
        assertEquals(Build.MODEL, user.uid);
        // The device login's phone is the model, a ☛ separator, and a number of at least 10000.
        String[] phone = user.phone.split("☛");
        assertEquals(Build.MODEL, phone[0]);
        assertTrue(Long.parseLong(phone[1]) >= 10000);
        assertEquals(Arrays.asList("onProfileSignIn(" + Build.MODEL + ")", "onEvent(system_uid, " + Build.MODEL + ")"),
                MobclickAgent.calls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCodesToastTheirTexts() {
        click(R.id.check_box);
        type("13800138000", "");
        click(R.id.get_code);
        // Chooses a six-digit code sure to differ from the issued one: 111111 if the issued code
        // is 000000, otherwise 000000.
        activity.etCheckCode.setText("000000".equals(SMSSDK.getIssuedCode("13800138000")) ? "111111" : "000000");
        click(R.id.tv_confirm);
        assertEquals(app.getString(R.string.smssdk_code_error), toast());
        assertFalse(Uninstall.getCurrentUser().login());
        assertFalse(activity.isFinishing());

        // afterEvent is called directly with event 3 and result 0; the status in the Throwable's
        // JSON message picks the toast, with 467 and 489 giving different strings.
        activity.eventHandler.afterEvent(3, 0, new Throwable("{\"status\":467}"));
        assertEquals(app.getString(R.string.smssdk_code_error_3), toast());
        activity.eventHandler.afterEvent(3, 0, new Throwable("{\"status\":489}"));
        assertEquals(app.getString(R.string.smssdk_code_error_md5), toast());
    }

    @Test
    public void untickedBoxLogsNothingIn() {
        // Tencent is set up so the layout_qq click has an instance; even so, like confirm and
        // device login, that click only toasts not_checked while the box is unticked.
        Uninstall.initTencent(activity);
        type("19900000000", "654321");
        for (int id : new int[]{R.id.tv_confirm, R.id.layout_device, R.id.layout_qq}) {
            // Resetting before each click ensures the toast read back is the one this click
            // produced.
            ShadowToast.reset();
            click(id);
            assertEquals(app.getString(R.string.not_checked), toast());
        }
        assertFalse(Uninstall.getCurrentUser().login());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void secondCodeWithinAMinuteIsRefused() {
        type("13800138000", "");
        click(R.id.get_code);
        String first = SMSSDK.getIssuedCode("13800138000");
        // The button counts down from 60 s while disabled; a fresh activity asking for the same
        // number gets the busy hint and no new code, so the lock is kept outside the activity.
        assertEquals(app.getString(R.string.smssdk_get_code) + "(60s)", activity.getCode.getText().toString());
        assertFalse(activity.getCode.isEnabled());

        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type("13800138000", "");
        click(R.id.get_code);
        assertEquals(app.getString(R.string.smssdk_busy_hint), toast());
        assertEquals(first, SMSSDK.getIssuedCode("13800138000"));
    }

    @Test
    public void qqLoginWithoutClientToastsTheError() {
        Uninstall.initTencent(activity);
        click(R.id.check_box);
        click(R.id.layout_qq);
        assertTrue(toast().startsWith(app.getString(R.string.tv_qq_fail)));

        // an existing session goes through login too, which checks it
        ShadowToast.reset();
        // An access token makes an existing session; the click still ends in tv_qq_fail, and no
        // user is logged in.
        Uninstall.getTencent().setAccessToken("token", "7776000");
        click(R.id.layout_qq);
        assertTrue(toast().startsWith(app.getString(R.string.tv_qq_fail)));
        assertFalse(Uninstall.getCurrentUser().login());
    }

    @Test
    public void networkDownStopsCodeAndConfirm() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, both get_code and confirm toast the network error, and no
        // code is issued.
        shadowOf(manager).setActiveNetworkInfo(null);
        click(R.id.check_box);
        type("13800138000", "123456");
        click(R.id.get_code);
        assertEquals(app.getString(R.string.smssdk_network_error), toast());
        assertNull(SMSSDK.getIssuedCode("13800138000"));
        ShadowToast.reset();
        click(R.id.tv_confirm);
        assertEquals(app.getString(R.string.smssdk_network_error), toast());
    }

    @Test
    public void linksOpenRulePagesAndBackFinishes() {
        // Each link opens RuleWebActivity with the matching title extra; the back image then
        // finishes the activity.
        click(R.id.tv_agreement);
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(RuleWebActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(app.getString(R.string.terms_of_service), terms.getStringExtra("title"));
        click(R.id.tv_policy);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(app.getString(R.string.privacy_policy), policy.getStringExtra("title"));
        click(R.id.img_go_back);
        assertTrue(activity.isFinishing());
    }
}
