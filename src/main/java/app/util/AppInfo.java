/*
 * Answers questions about installed packages: the version code and version name from
 * PackageManager, a channel name read from the app's manifest meta-data, and whether a package
 * name is in one of two fixed name lists. All methods are static and keep no state, so each lookup
 * runs fresh on every call. Package lookup failures are caught inside each method and become a
 * default result (0, "1.0", null or false) instead of reaching the caller.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * AppInfo
 *
 */
public class AppInfo {
    /**
     * getAppVersionCode
     *
     * @param context context
     * @return versionCode
     */
    public static long getAppVersionCode(Context context) {
        // Stays 0 when the package lookup fails, so an unknown package gives 0 rather than an
        // exception.
        long versionCode = 0;
        try {
            Context applicationContext = context.getApplicationContext();
            // The package manager comes from the application context, but the name queried is the
            // passed context's own package, so this reports the running app's own version.
            PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 the long version code is used; it carries the major version in its upper
            // 32 bits, so major 1 with code 5 reads as 4294967301, not 5.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                // Before API 28 only the int field exists; widening it to long keeps its value.
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            LogUtils.error("AppInfo-->getAppVersionCode-->" + nameNotFoundException);
        }
        return versionCode;
    }

    /**
     * getAppVersionName
     *
     * @param context     context
     * @param packageName packageName
     * @return version
     */
    public static String getAppVersionName(Context context, String packageName) {
        // Returned when the package is not installed, the lookup throws, or the package reports no
        // version name.
        String version = "1.0";
        try {
            PackageManager manager = context.getPackageManager();
            // Unlike getAppVersionCode, this can query any installed package, not only this app.
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            version = info.versionName;
            // A package without a version name yields null here; both null and an empty name fall
            // back to "1.0".
            if (version == null || version.isEmpty()) {
                version = "1.0";
            }
        } catch (Exception e) {
            LogUtils.error("AppInfo-->getAppVersionName-->" + e);
        }
        return version;
    }


    /**
     * getChannelName
     *
     * @param context context
     * @return channelName
     */
    public static String getChannelName(Context context) {
        // A null context gives null at once, the same result as a missing key, so callers must
        // handle null in either case.
        if (context == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // GET_META_DATA is required; without it metaData is left null and no channel would
                // be found.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // A missing key stays null. Numeric meta-data comes back as its text, for
                        // example 123 becomes "123".
                        channelName = Objects.toString(applicationInfo.metaData.get("UMENG_CHANNEL"), null);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing package, leaves channelName null.
            LogUtils.error("AppInfo-->getChannelName-->" + e);
        }
        return channelName;
    }


    /**
     * isSystemAppWhitelisted
     *
     * @param packageName packageName
     * @return is WhitelistedApp
     */
    public static boolean isSystemAppWhitelisted(String packageName) {
        try {
            // The list is rebuilt on each call and matched with equals, so matching is exact and
            // case-sensitive: "com.android.nfc" matches, but "com.android.NFC" or a prefix of a
            // listed name does not.
            List<String> systemAppWhitelist = Arrays.asList(
                    "com.heytap.pictorial",
                    "com.coloros.smartsidebar",
                    "com.coloros.karaoke",
                    "com.heytap.cloud",
                    "com.finshell.wallet",
                    "com.coloros.gamespace",
                    "com.iflytek.speechsuite",
                    "com.coloros.athena",
                    "com.oplus.deepthinker",
                    "com.oplus.aod",
                    "com.heytap.market",
                    "com.coloros.systemclone",
                    "com.coloros.logkit",
                    "com.baidu.input_oppo",
                    "com.coloros.focusmode",
                    "com.coloros.oshare",
                    "com.coloros.findphone.client2",
                    "com.coloros.scenemode",
                    "com.android.nfc",
                    "com.android.stk",
                    "com.coloros.assistantscreen",
                    "com.android.dlna.service",
                    "com.coloros.activation",
                    "com.heytap.musiccase",
                    "com.android.printspooler",
                    "com.coloros.accessibilityassistant",
                    "com.coloros.smartdrive",
                    "com.redteamobile.roaming",
                    "com.heytap.speechassist",
                    "com.coloros.translate.engine",
                    "com.android.bips",
                    "com.coloros.securitykeyboard",
                    "com.coloros.codebook",
                    "com.coloros.smartlock",
                    "com.coloros.sau",
                    "com.coloros.encryption",
                    "com.color.uiengine",
                    "com.nearme.statistics.rom",
                    "com.coloros.sceneservice",
                    "com.opos.ads",
                    "com.oppo.ota",
                    "com.coloros.feedback",
                    "com.coloros.calendar",
                    "com.coloros.securepay",
                    "com.coloros.sauhelper",
                    "com.coloros.findmyphone",
                    "com.coloros.directui",
                    "com.heytap.browser",
                    "com.heytap.quicksearchbox",
                    "com.coloros.sharescreen",
                    "com.oppo.usercenter",
                    "com.coloros.oppomultiapp",
                    "com.coloros.ocrscanner",
                    "com.nearme.instant.platform",
                    "com.coloros.ocrservice",
                    "com.coloros.healthservice",
                    "com.heytap.themestore",
                    "com.heytap.mydevices",
                    "com.coloros.operationManual",
                    "com.nearme.romupdate",
                    "com.coloros.floatassistant",
                    "com.coloros.childrenspace",
                    "com.android.traceur",
                    "com.heytap.cast",
                    "com.heytap.htms",
                    "com.heytap.yoli",
                    "com.oplus.obrain",
                    "com.oplus.ovoicemanager"
            );

            // contains on an Arrays.asList list accepts null, so a null package name returns false
            // rather than throwing.
            return systemAppWhitelist.contains(packageName);
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * isOwnApp
     *
     * @param packageName packageName
     * @return is own app
     */
    public static boolean isOwnApp(String packageName) {
        try {
            // Same whole-name, exact match as the system list: only these package names count as
            // the app's own.
            List<String> ownAppList = Arrays.asList(
                    "com.garnevel.appuninstall",
                    "com.garnevel.life",
                    "com.garnevel.smart",
                    "com.garnevel.money",
                    "com.garnevel.tool",
                    "com.garnevel.music",
                    "com.garnevel.house",
                    "com.yxl.tool",
                    "com.garnevel.cool",
                    "com.garnevel.bxtv",
                    "com.garnevel.courier",
                    "com.garnevel.address",
                    "com.garnevel.live",
                    "com.garnevel.recipe",
                    "com.garnevel.psych",
                    "com.garnevel.birthdates"
            );
            // A null package name also returns false here.
            return ownAppList.contains(packageName);
        } catch (Exception e) {
            return false;
        }
    }

}
