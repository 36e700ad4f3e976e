/*
 * Thin static wrappers around the default EventBus instance, so every caller registers,
 * unregisters and posts on the same bus.
 */
package app.util;

import android.os.Message;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBusUtils
 *
 */
public class EventBusUtils {

    /**
     * 禁止构造
     */
    public EventBusUtils() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * register
     *
     * @param object object
     */
    public static void register(Object object) {
        // Checking first makes registration repeatable; EventBus throws if one subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().register(object);
        }
    }

    /**
     * unregister
     *
     * @param object object
     */
    public static void unregister(Object object) {
        try {
            if (EventBus.getDefault().isRegistered(object)) {
                // Skipped when not registered, so calling this twice does nothing.
                EventBus.getDefault().unregister(object);
            }
        } catch (Exception e) {
            LogUtils.error("EventBusUtils-->unregister：" + e);
        }
    }

    /**
     * post
     *
     * @param message message
     */
    public static void postMessage(Message message) {
        // Delivered to subscribers whose event method accepts a Message.
        EventBus.getDefault().post(message);
    }

}
