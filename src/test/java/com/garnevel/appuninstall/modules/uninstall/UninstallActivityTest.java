/*
 * Tests UninstallActivity, which lists user-installed apps and reacts to a tap. Depending on
 * state, the tap opens login, requests a permission, writes or spends a free-use counter, shows a
 * payment dialog, or starts the system uninstall prompt. Apps are faked through Robolectric's
 * package manager, backed by APK files of a chosen size. The channel metadata, the
 * all-files-access app op, a paid record and a counter file at AppConstants.systemAppFilePath
 * choose the branch. open waits for the background load, and row and titles lay out the
 * RecyclerView by hand so its children exist. Payment results go in through the activity's private
 * handler, and a package-removed broadcast drives the count, the notification and the reload.
 */
package com.garnevel.appuninstall.modules.uninstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.TestState;
import com.garnevel.appuninstall.common.dialogue.PayInfoDialog;
import com.garnevel.appuninstall.modules.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.notify.UninstallNotifier;
import app.pay.UnPayAmountHelper;
import app.pay.UnPayHelper;
import app.util.AppConstants;
import app.util.SystemUtils;

@RunWith(RobolectricTestRunner.class)
public class UninstallActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counter file that the activity writes as device model, a colon, then the count; it is
     * deleted before each test so every test starts without it.
     */
    private File counter;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        // AppConstants 在类加载时定下路径，可能指向之前某个测试的外部存储目录
        counter = new File(AppConstants.systemAppFilePath);
        // Creates the parent directories, because the path may point into a storage directory that
        // does not exist in this run.
        counter.getParentFile().mkdirs();
        counter.delete();
    }

    @Test
    public void tapStartsTheSystemUninstallOfThatApp() throws Exception {
        // With no channel set, paid record 3 lets the tap go straight to the uninstall prompt;
        // compare the unpaid test further down.
        login("13800000000");
        UnPayHelper.insertPayStatus(3, "pay", 1);
        install("com.example.notes", "Notes", 0, 1000, 10);
        UninstallActivity activity = open();

        // Row 0 is the only listed app, since just one package is installed.
        row(activity, 0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, next.getAction());
        assertEquals("package:com.example.notes", next.getDataString());
    }

    @Test
    public void listLeavesOutSystemAndOwnAppsNewestFirstWithShortLabelAndSize() throws Exception {
        // Install times set the order (3000 before 1000), and the 2048-byte APK gives the size
        // checked below.
        install("com.example.old", "Old", 0, 1000, 10);
        install("com.example.new", "A label that is far longer than allowed", 0, 3000, 2048);
        // The test expects four of these six packages to be left out: one by FLAG_SYSTEM and three
        // by their package names.
        install("com.example.system", "System", ApplicationInfo.FLAG_SYSTEM, 5000, 10);
        install("com.heytap.pictorial", "Whitelisted", 0, 5000, 10);
        install("com.garnevel.life", "Own", 0, 5000, 10);
        install("com.android.chrome", "Android", 0, 5000, 10);
        UninstallActivity activity = open();

        // The long label is cut to 24 characters: "A label that is far long" is its first 24.
        assertEquals(List.of("A label that is far long", "Old"), titles(activity));
        TextView size = row(activity, 0).findViewById(R.id.item_apps_size);
        // The size is the APK file's length, formatted with the same Formatter call that the
        // assertion uses.
        assertEquals(Formatter.formatShortFileSize(activity, 2048), size.getText().toString());
    }

    @Test
    public void tapWithoutLoginOpensLogin() throws Exception {
        install("com.example.notes", "Notes", 0, 1000, 10);
        UninstallActivity activity = open();

        row(activity, 0).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void testAccountUninstallsWithoutPermissionOrCount() throws Exception {
        // An empty channel normally goes through the permission and counter steps, but with this
        // phone number the tap starts the uninstall at once.
        channel("");
        login("19900000000");
        install("com.example.notes", "Notes", 0, 1000, 10);
        UninstallActivity activity = open();

        row(activity, 0).performClick();

        assertEquals(Intent.ACTION_DELETE, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutChannelAskForAllFilesAccessAndToastARefusal() throws Exception {
        channel("");
        login("13800000000");
        install("com.example.notes", "Notes", 0, 1000, 10);
        UninstallActivity activity = open();
        // The app op reports all-files access as refused, so the tap must ask for it.
        allFilesAccess(AppOpsManager.MODE_IGNORED);

        row(activity, 0).performClick();

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The request is MANAGE_APP_ALL_FILES_ACCESS_PERMISSION aimed at this app's own package.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.intent.getAction());
        assertEquals("package:" + app.getPackageName(), request.intent.getDataString());
        // Result code 0, the cancelled result, makes the screen toast dialog_storage_permission
        // and write no counter file.
        shadowOf(activity).receiveResult(request.intent, 0, null);
        assertEquals(app.getString(R.string.dialog_storage_permission), ShadowToast.getTextOfLatestToast());
        assertFalse(counter.exists());
    }

    @Test
    public void huaweiFreeCountFirstWritesThenUninstallsThenAsksToPay() throws Exception {
        // A second escaped channel value; with it, the first tap only writes the free count
        // instead of requesting anything.
        channel("\u534e\u4e3a");
        login("13800000000");
        // Stores the amount that the payment dialog shows when the count runs out.
        UnPayAmountHelper.insertAmount("8.88");
        install("com.example.notes", "Notes", 0, 1000, 10);
        UninstallActivity activity = open();
        allFilesAccess(AppOpsManager.MODE_ALLOWED);

        // 第一次：只写计数文件
        row(activity, 0).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNull(request);
        // The first tap with no counter file writes the device model with count 1 and starts
        // nothing.
        assertEquals(SystemUtils.getDeviceModel() + ":1", read(counter));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 计数大于 0：卸载
        row(activity, 0).performClick();
        assertEquals(Intent.ACTION_DELETE, shadowOf(activity).getNextStartedActivity().getAction());

        // 计数为 0：支付弹框
        SystemUtils.saveNumberInfo("0");
        row(activity, 0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayInfoDialog && dialog.isShowing());
        assertEquals("8.88", ((TextView) dialog.findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void otherChannelUnpaidAsksToPayAndUnconfiguredPayWarnsAndCloses() throws Exception {
        login("13800000000");
        install("com.example.notes", "Notes", 0, 1000, 10);
        UninstallActivity activity = open();

        // With no channel and no paid record the tap starts nothing and shows PayInfoDialog.
        row(activity, 0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog payDialog = ShadowDialog.getLatestDialog();
        assertTrue(payDialog instanceof PayInfoDialog && payDialog.isShowing());
        // With payment not configured, pressing pay closes the dialog and shows an alert carrying
        // pay_need_set.
        payDialog.findViewById(R.id.tv_pay).performClick();

        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(payDialog.isShowing());
        assertEquals(app.getString(R.string.pay_need_set), shadowOf(warning).getMessage().toString());
        // The alert's positive button finishes the activity once the looper runs the posted work.
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paidResultStoresPaidAndUninstalls() throws Exception {
        login("13800000000");
        install("com.example.notes", "Notes", 0, 1000, 10);
        UninstallActivity activity = open();
        // The unpaid tap leaves Notes as the chosen app; the paid result below then starts its
        // uninstall.
        row(activity, 0).performClick();

        // Status 9000 is handled as paid: record 3 is stored as paid, pay_success is toasted and
        // the uninstall of the chosen app starts.
        payResult(activity, "resultStatus={9000};memo={};result={}");

        assertTrue(UnPayHelper.isPay(3));
        assertEquals(app.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("package:com.example.notes", next.getDataString());
    }

    @Test
    public void failedResultStoresUnpaidAndConfirmingOnlyTells() throws Exception {
        UninstallActivity activity = open();
        UnPayHelper.insertPayStatus(3, "pay", 1);

        // Status 8000 only toasts pay_confirming and leaves the paid record as it was.
        payResult(activity, "resultStatus={8000};memo={};result={}");
        assertEquals(app.getString(R.string.pay_confirming), ShadowToast.getTextOfLatestToast());
        assertTrue(UnPayHelper.isPay(3));

        // The string PayTask.pay returns here for an empty order is handled as a failure: pay_fail
        // is toasted, record 3 becomes unpaid and nothing starts.
        payResult(activity, new PayTask(activity).pay("", true));
        assertEquals(app.getString(R.string.pay_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(UnPayHelper.isPay(3));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void removalOfTheChosenAppLowersCountNotifiesAndReloads() throws Exception {
        channel("");
        login("13800000000");
        // Granting POST_NOTIFICATIONS lets the removal notification be posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        install("com.example.notes", "Notes", 0, 1000, 10);
        install("com.example.maps", "Maps", 0, 2000, 10);
        UninstallActivity activity = open();
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // A count of 2 lets the tap uninstall at once; row 0 is Maps because it was installed
        // later.
        SystemUtils.saveNumberInfo("2");
        row(activity, 0).performClick();
        assertEquals("package:com.example.maps", shadowOf(activity).getNextStartedActivity().getDataString());

        // The package is deleted from the shadow package manager before the broadcast, so the
        // reload no longer lists it; idling lets the receiver run.
        shadowOf(app.getPackageManager()).deletePackage("com.example.maps");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")));
        shadowOf(Looper.getMainLooper()).idle();

        // The count drops from 2 to 1, a notification with the uninstalled text is posted under
        // UninstallNotifier.NOTIFICATION_ID, and only Notes remains.
        assertEquals(SystemUtils.getDeviceModel() + ":1", read(counter));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(app.getString(R.string.uninstalled),
                shadowOf(manager).getNotification(UninstallNotifier.NOTIFICATION_ID).extras.getCharSequence("android.text").toString());
        assertEquals(List.of("Notes"), titles(activity));
    }

    // 以 LoginActivity.completeLogin 的写法登录
    private void login(String phone) {
        // The app prefs name account u1, and "useru1" holds the profile; the phone value is what
        // some tests vary.
        app.getSharedPreferences("app", 0).edit().putString("", "u1").commit();
        app.getSharedPreferences("useru1", 0).edit().putString("name", "n").putString("account", "u1")
                .putString("phone", phone).putString("user_avatar", "").putBoolean("isVisitor", false).commit();
    }

    private void channel(String name) {
        // Robolectric 没有外部存储卷时 Environment.isExternalStorageManager() 取不到卷
        ShadowEnvironment.addExternalDir("storage");
        // Sets UMENG_CHANNEL in Robolectric's package record; the activity reads it when it is set
        // up or tapped.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", name);
    }

    private void allFilesAccess(int mode) {
        // Sets the MANAGE_EXTERNAL_STORAGE app op for this app's uid and package, which is how
        // all-files access is reported.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private void install(String name, String label, int flags, long installed, int bytes) throws Exception {
        // The APK is a file of zero bytes of the given length, so its size is exactly that number
        // of bytes.
        File apk = new File(app.getFilesDir(), name + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[bytes]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.firstInstallTime = installed;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        // Registers the package with the shadow package manager so the activity's listing finds
        // it.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private UninstallActivity open() throws Exception {
        UninstallActivity activity = Robolectric.buildActivity(UninstallActivity.class).setup().get();
        // Polls up to 250 times at 20 ms, about 5 s, idling the looper so the loaded list is
        // delivered and the loading dialog is dismissed.
        for (int i = 0; i < 250 && activity.loadingDialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.loadingDialog.isShowing());
        return activity;
    }

    private static RecyclerView list(UninstallActivity activity) {
        RecyclerView list = activity.findViewById(R.id.uninstall_recycler);
        // RecyclerView creates its children only on layout; a 720 by 4000 pass is tall enough here
        // to hold every row these tests install.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    private static View row(UninstallActivity activity, int position) {
        // Returns null when the position is past the laid-out rows.
        return list(activity).getChildAt(position);
    }

    private static List<String> titles(UninstallActivity activity) {
        RecyclerView list = list(activity);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_apps_title)).getText().toString());
        }
        return titles;
    }

    // 支付结果以 what=1 交给界面的 handler（同 PaySigner.pay）
    private static void payResult(UninstallActivity activity, String result) throws Exception {
        // Reads the private handler field by reflection, so renaming that field breaks these
        // tests.
        Field field = UninstallActivity.class.getDeclaredField("handler");
        field.setAccessible(true);
        ((Handler) field.get(activity)).obtainMessage(1, result).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String read(File file) throws Exception {
        // Reads the whole counter file as UTF-8 text for comparison with the expected model and
        // count.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
