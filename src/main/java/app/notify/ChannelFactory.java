/*
 * Wraps the NotificationChannel constructor, so callers build a channel from an ID, a display name
 * and an importance.
 */
package app.notify;

import android.app.NotificationChannel;

/**
 * 通道工厂
 */
public final class ChannelFactory {

    public static NotificationChannel createChannel(String group, CharSequence groupName, int priority) {
        return new NotificationChannel(group, groupName, priority);
    }
}
