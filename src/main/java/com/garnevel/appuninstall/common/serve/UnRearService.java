/*
 * Keeps the app running in the foreground behind an ongoing notification. onCreate posts the
 * notification once, and only when POST_NOTIFICATIONS is granted. A bound client can then call
 * LocalBinder.startRefreshLoop to post it again on the main thread every REPOST_DELAY_MS.
 * showForegroundNotification builds the notification, creating a channel first on API 26 and up,
 * and picks the icon and color from the channel name that AppInfo reports. onDestroy clears every
 * pending callback on the shared main-thread handler, which ends the refresh loop.
 */
package com.garnevel.appuninstall.common.serve;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.modules.begin.BeginActivity;

import app.util.AppInfo;

/**
 * 前台服务
 */
public class UnRearService extends Service {

    /**
     * 30 * 1000L is 30,000 ms; the L suffix makes the product a long.
     */
    public static final long REPOST_DELAY_MS = 30 * 1000L;     // 通知栏重新发送时间
    /**
     * Static, so every instance of the service and every refresh chain share it; it runs tasks on
     * the main looper, so the notification is always rebuilt on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Every bind gets this one instance; as an inner class its loop calls
     * showForegroundNotification on this service.
     */
    public final LocalBinder binder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        // When the permission is missing, onCreate returns without calling startForeground, so
        // nothing is posted here; the refresh loop does not repeat this check.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        showForegroundNotification();
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending task and message on the shared handler, which ends
        // any chain started by startRefreshLoop; because the handler is static, tasks posted
        // through it from anywhere else are dropped as well.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps Service's default start result.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {

        /**
         * Starts a self-repeating task that runs once right away and then re-posts itself every 30
         * s; each call starts its own chain.
         */
        public void startRefreshLoop() {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    showForegroundNotification();
                    // The task re-queues itself after every run. The chain ends when its callbacks
                    // are removed from mainHandler, as onDestroy does.
                    mainHandler.postDelayed(this, REPOST_DELAY_MS);
                }
            };
            // A delay of 0 still queues the task, so the first refresh runs on the main thread
            // after the current message rather than inside this call.
            mainHandler.postDelayed(task, 0);
        }
    }

    /**
     * 发送通知到通知栏
     */
    public final void showForegroundNotification() {
        // Tapping the notification opens BeginActivity.
        Intent intent = new Intent(this, BeginActivity.class);
        // Request code 0 with FLAG_IMMUTABLE, so whoever fires the PendingIntent cannot change the
        // intent's contents.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // On API 26 and up the channel id is the package name.
        String channelId = getPackageName();
        String channelName = getString(R.string.service_channel_name);
        // Notification channels exist only from API 26, so older releases skip createChannel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createChannel(channelId, channelName);
        } else {
            channelId = "";
        }
        NotificationCompat.Builder builder;
        // Only this channel name decides the branch: it takes the second icon and color when the
        // name equals the fixed string below, and the first in every other case, including a null
        // or empty name.
        String device = AppInfo.getChannelName(this);
        if (TextUtils.isEmpty(device) || !"\u534e\u4e3a".equals(device)) {
            builder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.mipmap.ic_un_uninstall)
                    .setColor(ContextCompat.getColor(this, R.color.color_FFFFFF))
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setWhen(System.currentTimeMillis())
                    .setContentText(getString(R.string.service_push_title))
                    .setContentIntent(pendingIntent);
            Notification notification = builder.build();
            // Both branches use notification id 1, so each call replaces the same foreground
            // notification rather than adding another.
            startForeground(1, notification);
        } else {
            builder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.mipmap.ic_un_huawei)
                    .setColor(ContextCompat.getColor(this, R.color.color_D81E06))
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setWhen(System.currentTimeMillis())
                    .setContentText(getString(R.string.service_push_title))
                    .setContentIntent(pendingIntent);
            Notification notification = builder.build();
            // Same id 1 as the other branch.
            startForeground(1, notification);
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public final String createChannel(@NonNull String channelId, @NonNull String channelName) {
        // IMPORTANCE_NONE; creating a channel again with the same id updates it, so calling this
        // on every refresh still leaves a single channel.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
        // Returns its argument unchanged, so the id passed to the builder matches the channel's
        // id.
        return channelId;
    }

}
