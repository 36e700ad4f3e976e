/*
 * Exercises MineActivity, the account screen. It covers the logged-in and logged-out views, rows
 * that open pages or links, the notification switch and its DeedDialog, and sign-out on a
 * LogoutThread. It also covers event-bus messages that switch the views, and a refresh of support
 * amounts from a local MockWebServer. Login state lives in SharedPreferences plus the cached
 * Uninstall.currentUser. Tests that write prefs directly clear that cache, and one test goes
 * through LoginActivity.completeLogin instead. Work started off the main thread is joined or
 * polled for, then the main looper is idled before asserting.
 */
package com.garnevel.appuninstall.modules.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.TestState;
import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.common.dialogue.DeedDialog;
import com.garnevel.appuninstall.common.dialogue.SupportDialog;
import com.garnevel.appuninstall.modules.login.LoginActivity;
import com.garnevel.appuninstall.modules.policy.RuleWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.notify.NotificationStatus;
import app.pay.UnSupportHelper;
import app.util.EventBusUtils;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by launch or by the test itself; click and nextActivity act on it.
     */
    private MineActivity activity;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
    }

    /**
     * The state LoginActivity.completeLogin leaves in prefs.
     */
    private void logIn() {
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("", "138****8000").apply();
        app.getSharedPreferences("user138****8000", Context.MODE_PRIVATE).edit().putString("name", "Tom")
                .putString("phone", "13800138000").putString("user_avatar", "").putBoolean("isVisitor", false).apply();
        // Clears the cached current user, so the next lookup cannot return a user loaded before
        // these prefs were written.
        Uninstall.currentUser = null;
    }

    private void launch() {
        activity = Robolectric.buildActivity(MineActivity.class).setup().get();
        // Idles once so that work the activity posts while starting has run before assertions.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String nextActivity() {
        // Each call takes the next started intent off Robolectric's queue, so calls must follow
        // the clicks in the same order; it fails with a NullPointerException if nothing was
        // started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void assertLoggedOutViews() {
        assertEquals(View.VISIBLE, activity.loginText.getVisibility());
        assertEquals(View.GONE, activity.infoLayout.getVisibility());
        assertEquals(View.GONE, activity.signOutLayout.getVisibility());
    }

    @Test
    public void loggedInShowsTheUser() {
        logIn();
        launch();
        assertEquals(View.GONE, activity.loginText.getVisibility());
        assertEquals(View.VISIBLE, activity.infoLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.signOutLayout.getVisibility());
        assertEquals("Tom", activity.nameText.getText().toString());
        assertEquals("13800138000", activity.accountText.getText().toString());

        // While logged in, the user row only toasts has_logged.
        click(R.id.layout_un_user);
        assertEquals(app.getString(R.string.has_logged), ShadowToast.getTextOfLatestToast());
        click(R.id.layout_un_support);
        // SupportDialog is started as an activity, so it appears in the started-intent queue
        // rather than as a shown dialog.
        assertEquals(SupportDialog.class.getName(), nextActivity());
    }

    @Test
    public void loggedOutLeadsToLogin() {
        launch();
        assertLoggedOutViews();
        // Logged out, the user row and the support row both lead to LoginActivity, and sign-out
        // only toasts not_logged_in.
        click(R.id.layout_un_user);
        assertEquals(LoginActivity.class.getName(), nextActivity());
        click(R.id.layout_un_support);
        assertEquals(LoginActivity.class.getName(), nextActivity());
        click(R.id.tv_un_sign_out);
        assertEquals(app.getString(R.string.not_logged_in), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsOpenPages() throws Exception {
        launch();
        // The two arrays are parallel: row i must open RuleWebActivity with title i and an https
        // url.
        int[] rows = {R.id.layout_un_policy, R.id.layout_un_service, R.id.layout_pay_service};
        int[] titles = {R.string.privacy_policy, R.string.terms_of_service, R.string.tv_pay_service};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(RuleWebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(app.getString(titles[i]), intent.getStringExtra("title"));
            assertTrue(intent.getStringExtra("url").startsWith("https://"));
        }
        // The code text opens mine_link_string as an ACTION_VIEW intent.
        click(R.id.tv_code);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(app.getString(R.string.mine_link_string)), link.getData());
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void notificationRowOpensSettings() {
        // Keeps the controller so the same activity can be paused and resumed later in the test.
        ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class).setup();
        activity = controller.get();
        // The expected switch state comes from NotificationStatus rather than a fixed value, so
        // the test holds whether Robolectric reports notifications as on or off.
        boolean allowed = NotificationStatus.isNotificationAllowed(activity);
        assertEquals(allowed, activity.deepCheck.isChecked());
        click(R.id.layout_un_deep);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DeedDialog && dialog.isShowing());

        // The settings button in DeedDialog opens the app notification settings for this package
        // and stores firstNotifyAccess as false.
        dialog.findViewById(R.id.tv_deep_settings).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertFalse(Uninstall.getPrefs().getBoolean("firstNotifyAccess", true));

        // Flips the switch away from the real state; a pause and resume must set it back and
        // dismiss the dialog.
        activity.deepCheck.setChecked(!allowed);
        controller.pause().resume();
        assertEquals(allowed, activity.deepCheck.isChecked());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void signOutClearsTheUser() throws Exception {
        // Logged in through the login screen while the user was already loaded, as after Home.
        Uninstall.getCurrentUser();
        // The fourth argument becomes the stored account, so the profile ends up in "user"
        // followed by that value, which is the file the last assertion reads.
        Robolectric.buildActivity(LoginActivity.class).setup().get()
                .completeLogin("phone_uid", "Tom", "13800138000", "138****8000", "");
        launch();
        click(R.id.tv_un_sign_out);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(app.getString(R.string.signing_out),
                ((TextView) loading.findViewById(R.id.tv_popup_tip)).getText().toString());

        // Joins each LogoutThread for up to 5 s, then idles so the result it posts updates the
        // views and closes the loading popup.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof LogoutThread) {
                thread.join(5000);
            }
        }
        idle();
        assertFalse(Uninstall.getCurrentUser().login());
        assertEquals("", app.getSharedPreferences("app", Context.MODE_PRIVATE).getString("", null));
        assertLoggedOutViews();
        assertFalse(loading.isShowing());
        assertEquals(app.getString(R.string.has_sign_out), ShadowToast.getTextOfLatestToast());
        // Sign-out marks the stored user as a visitor.
        assertTrue(app.getSharedPreferences("user138****8000", Context.MODE_PRIVATE).getBoolean("isVisitor", false));
    }

    @Test
    public void busMessagesSwitchTheViews() {
        // launch runs before logIn, so the screen starts logged out and only the bus message makes
        // it show the user written afterwards.
        launch();
        logIn();
        Message loggedIn = Message.obtain();
        // Posting what=1003 shows the info layout with the stored name; no idle follows, so the
        // change is made while the message is posted.
        loggedIn.what = 1003;
        EventBusUtils.postMessage(loggedIn);
        assertEquals(View.VISIBLE, activity.infoLayout.getVisibility());
        assertEquals("Tom", activity.nameText.getText().toString());

        Message removed = Message.obtain();
        // what=1002 switches back to the logged-out views and blanks the name.
        removed.what = 1002;
        EventBusUtils.postMessage(removed);
        assertLoggedOutViews();
        assertEquals("", activity.nameText.getText().toString());
    }

    @Test
    public void refreshesSupportAmounts() throws Exception {
        // try-with-resources shuts the server down even when an assertion fails.
        try (MockWebServer server = new MockWebServer()) {
            // One queued response: a JSON list holding one good and its amount.
            server.enqueue(new MockResponse().setBody("[{\"good_id\":\"7\",\"pay_money\":\"2.00\"}]"));
            // Port 0 binds the loopback address to any free port.
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            // The server is handed to TestState before launch, since the refresh starts when the
            // activity is set up.
            TestState.serve(server);
            launch();
            // Polls up to 100 times at 50 ms, about 5 s, and idles the looper each round so a
            // result posted back to the main thread is stored.
            for (int i = 0; i < 100 && !UnSupportHelper.querySupportData().contains("2.00"); i++) {
                Thread.sleep(50);
                idle();
            }
            assertEquals("[{\"good_id\":\"7\",\"pay_money\":\"2.00\"}]", UnSupportHelper.querySupportData());
        }
    }
}
