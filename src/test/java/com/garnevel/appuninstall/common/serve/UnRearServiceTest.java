/*
 * Robolectric tests for UnRearService, which the Uninstall application binds at start to keep a
 * foreground notification with id 1 posted and refreshed. They check that notification's channel,
 * text, icon, colour and content intent, and that a 30 s refresh replaces it with a new object.
 * They also check that destroying the service stops the refresh loop, that one UMENG_CHANNEL
 * metadata value switches icon and colour, and that without POST_NOTIFICATIONS no foreground
 * notification appears.
 */
package com.garnevel.appuninstall.common.serve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.TestState;
import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.modules.begin.BeginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnRearServiceTest {

    private Uninstall app;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        // The cast holds because the test application is Uninstall, whose startup binds the
        // service the first test inspects.
        app = (Uninstall) RuntimeEnvironment.getApplication();
    }

    @Test
    public void appStartBindsTheServiceAndShowsTheNotification() {
        // the Application bound the service at start; the main looper creates and connects it
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The permission is granted before idling, because without it onCreate posts nothing, as
        // the last test shows.
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(manager).getNotification(1);
        assertNotNull(notification);
        assertTrue((notification.flags & Notification.FLAG_FOREGROUND_SERVICE) != 0);
        // The channel id is the package name, and that channel must also be registered with the
        // manager.
        assertEquals(app.getPackageName(), notification.getChannelId());
        assertNotNull(manager.getNotificationChannel(app.getPackageName()));
        assertEquals(app.getString(R.string.service_push_title), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_un_uninstall, notification.getSmallIcon().getResId());
        assertEquals(ContextCompat.getColor(app, R.color.color_FFFFFF), notification.color);
        // getSavedIntent unwraps the PendingIntent to the Intent behind it, which targets
        // BeginActivity.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BeginActivity.class.getName(), open.getComponent().getClassName());
        // the refresh loop rebuilds it every 30 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The shadow manager keeps the latest Notification per id, so a different instance after
        // 30 s shows the loop posted again.
        assertNotSame(notification, shadowOf(manager).getNotification(1));
    }

    @Test
    public void destroyedServiceStopsItsRefreshLoop() {
        // Only create() is run, so the loop is started directly through the service's binder field
        // instead of through a bind.
        ServiceController<UnRearService> controller = Robolectric.buildService(UnRearService.class).create();
        controller.get().binder.startRefreshLoop();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        // destroy takes the service out of the foreground; no later refresh brings it back
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Had the loop kept running after destroy, a refresh during the 30 s idle would have set a
        // foreground notification again.
        assertNull(shadowOf(controller.get()).getLastForegroundNotification());
    }

    @Test
    public void huaweiChannelGetsItsIconAndColour() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The metadata is changed on the package info before create() builds the notification, so
        // the icon and colour come out of this channel value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "\u534e\u4e3a");
        UnRearService service = Robolectric.buildService(UnRearService.class).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(R.mipmap.ic_un_huawei, notification.getSmallIcon().getResId());
        assertEquals(ContextCompat.getColor(app, R.color.color_D81E06), notification.color);
    }

    @Test
    public void withoutPermissionOnCreateShowsNoNotification() {
        // No permission is granted in this test, so its absence alone accounts for the null
        // notification.
        UnRearService service = Robolectric.buildService(UnRearService.class).create().get();
        assertNull(shadowOf(service).getLastForegroundNotification());
    }
}
