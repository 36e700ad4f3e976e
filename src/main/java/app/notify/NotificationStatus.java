/*
 * Reports whether the app may post notifications, and picks the check by platform level. From API
 * 26 it uses reflection to get an inner service object from NotificationManager, then asks that
 * object about this package and uid. Below API 26 it asks AppOpsManager about the notification op,
 * also through reflection. The two paths fail in opposite ways: the newer one treats any
 * reflection error as enabled, the older one as disabled.
 */
package app.notify;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.garnevel.appuninstall.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.util.LogUtils;
import app.util.SystemUtils;

public class NotificationStatus {

    /**
     * Method and field names that isOpNotificationEnabled looks up by reflection on AppOpsManager.
     */
    public static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    public static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * 监测通知是否可用--大于等于SDK26
     */
    public static boolean isNotificationEnabled(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The accessor name is read from a string resource, so a wrong resource makes this
            // lookup throw and the method fall through to true.
            Method getServiceMethod = manager.getClass().getDeclaredMethod(SystemUtils.getStringRes(R.string.tv_services));
            getServiceMethod.setAccessible(true);

            Object notificationService = getServiceMethod.invoke(manager);
            if (notificationService != null) {
                Method areEnabledMethod = notificationService.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, int.class);
                areEnabledMethod.setAccessible(true);
                // The package name and uid both come from the calling context, so the answer is
                // always about this app.
                return (boolean) areEnabledMethod.invoke(notificationService, pkg, uid);
            }
        } catch (Exception e) {
            // 反射失败时默认视为通知可用
        }
        // Reached when the service object is null or any reflective step throws.
        return true;
    }

    /**
     * 低于SDK26时反射获取APPOps下的实例进行判断
     */
    public static boolean isOpNotificationEnabled(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        int result = 0;
        try {
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, int.class, int.class, String.class);
            Field opValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The op field is static, so the object passed to get is ignored, and the read yields
            // the op code that checkOpNoThrow needs.
            int value = (int) opValue.get(Integer.class);
            result = (int) checkOpMethod.invoke(mAppOps, value, uid, pkg);
        } catch (Exception e) {
            LogUtils.error("NotifyManager-->isEnabledV19-->" + e);
            return false;
        }
        // Only MODE_ALLOWED counts as enabled, so any other mode returns false.
        return result == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * 通知权限检测
     */
    public static boolean isNotificationAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return isNotificationEnabled(context);
        } else {
            return isOpNotificationEnabled(context);
        }
    }
}
