/*
 * Robolectric tests for HomeActivity, the main screen. Its entries open the manual, mine and
 * uninstall screens; uninstall requires a logged-in non-visitor user and, for one UMENG_CHANNEL
 * value, a one-time warning dialog. A background update check against a MockWebServer shows a
 * renew dialog only for a newer version code, and that dialog opens its url through a browser
 * chooser. A notification-settings dialog appears once, and pressing back twice moves the task
 * back. Users are set directly on Uninstall.currentUser, and network results are awaited by
 * polling the main looper.
 */
package com.garnevel.appuninstall.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.TestState;
import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.common.bean.RenewBean;
import com.garnevel.appuninstall.common.bean.UninstallUser;
import com.garnevel.appuninstall.common.dialogue.RenewDialog;
import com.garnevel.appuninstall.modules.login.LoginActivity;
import com.garnevel.appuninstall.modules.manual.UserManualActivity;
import com.garnevel.appuninstall.modules.mine.MineActivity;
import com.garnevel.appuninstall.modules.uninstall.UninstallActivity;

import org.junit.After;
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
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;
    /**
     * volatile because MockWebServer's dispatcher reads installInfo on its own thread while the
     * test thread changes it between checks.
     */
    private volatile String installInfo = "{}";

    @Before
    public void setUp() throws Exception {
        TestState.reset();
    }

    @After
    public void tearDown() throws Exception {
        // Only the update test creates a server; in every other test it stays null.
        if (server != null) {
            server.shutdown();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 250 times at 20 ms, about 5 s, idling the main looper each round so results
     * posted from background threads are delivered; on timeout it returns quietly and leaves
     * failure to the caller's assertions.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private static void logIn(boolean visitor) {
        // Sets the static current user directly instead of going through LoginActivity; uid "1"
        // and the visitor flag are the only fields set.
        Uninstall.currentUser = new UninstallUser();
        Uninstall.currentUser.uid = "1";
        Uninstall.currentUser.isVisitor = visitor;
    }

    private HomeActivity launch() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void pressBack(HomeActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Pops the next started Intent from the shadow, so each call returns the start made after the
     * previous one.
     */
    private static String next(HomeActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void entriesOpenTheirScreens() {
        logIn(false);
        HomeActivity activity = launch();
        // Launching also registers a notification channel whose id is the uninstall string.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(app.getString(R.string.uninstall)));
        activity.findViewById(R.id.layout_describe).performClick();
        assertEquals(UserManualActivity.class.getName(), next(activity));
        activity.findViewById(R.id.layout_mine).performClick();
        assertEquals(MineActivity.class.getName(), next(activity));
        activity.findViewById(R.id.layout_uninstall).performClick();
        assertEquals(UninstallActivity.class.getName(), next(activity));
        // Without the special channel value, uninstall opens directly and no warning dialog is
        // built.
        assertNull(activity.warningDialog);
    }

    @Test
    public void uninstallNeedsALoginThatIsNoVisitor() {
        // logIn is not called yet, so no user is logged in; after that, a visitor login is refused
        // the same way.
        HomeActivity activity = launch();
        activity.findViewById(R.id.layout_uninstall).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
        logIn(true);
        activity.findViewById(R.id.layout_uninstall).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
    }

    @Test
    public void huaweiChannelWarnsOnTheFirstUninstallOnly() throws Exception {
        // Writes the UMENG_CHANNEL metadata value under which the first uninstall click shows a
        // warning.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "\u534e\u4e3a");
        logIn(false);
        HomeActivity activity = launch();
        activity.findViewById(R.id.layout_uninstall).performClick();
        assertTrue(activity.warningDialog.isShowing());
        // The warning holds back the UninstallActivity start until it is confirmed.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.warningDialog.findViewById(R.id.tv_warning_confirm).performClick();
        assertFalse(activity.warningDialog.isShowing());
        // Confirming stores showInformAccess as false, where the read default is true.
        assertFalse(Uninstall.getPrefs().getBoolean("showInformAccess", true));
        assertEquals(UninstallActivity.class.getName(), next(activity));

        // Clearing the field lets the null check below show that the second click builds no new
        // dialog, because the stored flag now skips the warning.
        activity.warningDialog = null;
        activity.findViewById(R.id.layout_uninstall).performClick();
        assertNull(activity.warningDialog);
        assertEquals(UninstallActivity.class.getName(), next(activity));
    }

    @Test
    public void updateCheckShowsTheDialogOnlyForANewerCode() throws Exception {
        server = new MockWebServer();
        // The dispatcher answers info_install.txt with the current installInfo and 404 for every
        // other path.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/appinfo/info_install.txt")) {
                    return new MockResponse().setBody(installInfo);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // TestState.serve(server) is what lets the app's requests reach this server, as the
        // recorded paths below show.
        TestState.serve(server);
        // Version code 604 is above the current 603 named in the comment below, so the red dot
        // shows and the renew dialog opens.
        installInfo = "{\"code\":604,\"message\":\"修复问题\",\"version\":\"6.04\",\"url\":\"https://x.example/a.apk\"}";
        HomeActivity activity = launch();
        // The check completes off the main thread, so the test polls until renewDialog is set.
        waitFor(() -> activity.renewDialog != null);
        assertEquals(View.VISIBLE, activity.redDotView.getVisibility());
        assertTrue(activity.renewDialog.isShowing());
        assertEquals(app.getString(R.string.find_version, "6.04"), ((TextView) activity.renewDialog.findViewById(R.id.tv_renew_version)).getText().toString());
        assertEquals("修复问题", ((TextView) activity.renewDialog.findViewById(R.id.tv_renew_info)).getText().toString());
        List<String> paths = new ArrayList<>();
        // Three requests are taken: the install info plus the two paths asserted below, in
        // whatever order they arrived.
        for (int i = 0; i < 3; i++) {
            paths.add(server.takeRequest(5, TimeUnit.SECONDS).getPath());
        }
        assertTrue(paths.containsAll(Arrays.asList("/appinfo/pay_state.txt", "/appinfo/payment_amount.txt")));
        activity.renewDialog.findViewById(R.id.tv_later).performClick();
        assertFalse(activity.renewDialog.isShowing());

        // 版本号等于当前版本（603）：红点隐藏，不弹框
        installInfo = "{\"code\":603,\"message\":\"\",\"version\":\"6.03\",\"url\":\"\"}";
        // Reset to null so that the later null check shows no new dialog was made; checkRenew
        // reruns the check, this time with code 603.
        activity.renewDialog = null;
        activity.checkRenew();
        waitFor(() -> activity.redDotView.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.redDotView.getVisibility());
        assertNull(activity.renewDialog);
    }

    @Test
    public void renewDialogOpensTheUrlInABrowserChooser() {
        HomeActivity activity = launch();
        RenewBean bean = new RenewBean();
        bean.version = "6.04";
        // The bean starts with no url, so the first click toasts tv_app_info_fail.
        RenewDialog dialog = new RenewDialog(activity, bean);
        dialog.show();
        dialog.findViewById(R.id.tv_renew).performClick();
        assertEquals(app.getString(R.string.tv_app_info_fail), ShadowToast.getTextOfLatestToast());

        bean.url = "https://x.example/a.apk";
        dialog.findViewById(R.id.tv_renew).performClick();
        // With a url but nothing on the device resolving a browsable VIEW intent for it, the click
        // toasts tv_download_browser and starts nothing.
        assertEquals(app.getString(R.string.tv_download_browser), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.url)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        // Registering a resolver for this exact VIEW plus BROWSABLE intent lets the third click
        // start a chooser that wraps the VIEW intent for the url.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);
        dialog.findViewById(R.id.tv_renew).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Uri.parse(bean.url), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
    }

    @Test
    public void notificationDialogLeadsToTheAppsSettings() {
        HomeActivity activity = launch();
        // Robolectric's notification service answers "off" to the check
        assertTrue(activity.deepSettingsDialog.isShowing());
        // Tapping through stores firstNotifyAccess as false and opens this package's notification
        // settings.
        activity.deepSettingsDialog.findViewById(R.id.tv_deep_settings).performClick();
        assertFalse(Uninstall.getPrefs().getBoolean("firstNotifyAccess", true));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // A second launch reads that stored flag and builds no settings dialog.
        assertNull(launch().deepSettingsDialog);
    }

    @Test
    public void backTwiceMovesTheTaskToTheBack() {
        HomeActivity activity = launch();
        // The first back only shows the index_exit_tip toast; the second moves the task to the
        // back instead of finishing the activity.
        pressBack(activity);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_uninstall_toast);
        assertEquals(app.getString(R.string.index_exit_tip), toast.getText().toString());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        pressBack(activity);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }
}
