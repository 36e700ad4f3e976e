/*
 * Builds and posts the single uninstall notification. buildNotification registers the channel on
 * API 26 and later, then picks a small icon and accent colour from the app's channel name and sets
 * text, auto-cancel, visibility and timestamp. showNotification builds it, posts only when
 * POST_NOTIFICATIONS is granted, and always uses the same ID.
 */
package app.notify;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.garnevel.appuninstall.R;

import app.util.AppInfo;

/**
 * 卸载通知发送
 */
public class UninstallNotifier {

    /**
     * Because the ID is fixed, each new post replaces an uninstall notification that is still
     * shown instead of adding a second one.
     */
    public static final int NOTIFICATION_ID = 200;

    public static Notification buildNotification(Context context, String description) {
        // This string is the channel ID both when the channel is created and on the builder, so
        // the two must stay in step; before API 26 the builder ignores it.
        String channelId = context.getString(R.string.uninstall);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = context.getString(R.string.app_name);
            NotificationManager manager = context.getSystemService(NotificationManager.class);

            NotificationChannel notificationChannel = ChannelFactory.createChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setShowBadge(true);
            // Runs on every build; creating a channel whose ID already exists does not add a
            // second channel.
            manager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // The channel name from AppInfo selects one of two icon and colour pairs, and an empty
        // name takes the default pair.
        String channelName = AppInfo.getChannelName(context);
        if (!TextUtils.isEmpty(channelName)) {
            if ("".equals(channelName) || "".equals(channelName)) {
                builder.setSmallIcon(R.mipmap.ic_un_huawei);
                //设置状态栏的通知小图标只能用纯alpha图层即用户不可见的部分为0，只允许用户可见的地方设置一点透明度，否则会被识别为一个白色的图
                builder.setColor(ContextCompat.getColor(context, R.color.color_D81E06));
            } else {
                builder.setSmallIcon(R.mipmap.ic_un_uninstall);
                builder.setColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
            }
        } else {
            builder.setSmallIcon(R.mipmap.ic_un_uninstall);
            builder.setColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
        }
        //设置通知中心中的内容
        builder.setContentText(description);
        //点击通知后自动取消
        builder.setAutoCancel(true);
        //设置不是正在运行的项目（如果设置了true,你的通知不能够被用户在通知栏清除）
        builder.setOngoing(false);
        //设置角标图标类型
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        //设置重要等级的优先级
        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        //设置锁屏界面的显示模式
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        //设置通知发出的时间
        builder.setWhen(System.currentTimeMillis());

        // Builds without posting. The MAX priority set above matters only below API 26, where
        // there is no channel importance.
        return builder.build();
    }

    public static void showNotification(Context context, String description) {
        Notification notification = UninstallNotifier.buildNotification(context, description);
        // The notification, and on API 26+ its channel, is built before this check, so a denied
        // permission still registers the channel but posts nothing and reports no failure.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification);
    }

}
