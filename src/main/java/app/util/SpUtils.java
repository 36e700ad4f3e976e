package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnevel.appuninstall.base.BaseApplication;

/**
 * All preference files are opened in private mode through the application context.
 */
public class SpUtils {

    /**
     * 获取首选项
     *
     * @param fileName 文件名
     * @return {@link SharedPreferences}
     */
    public static SharedPreferences getPreferences(String fileName) {
        return BaseApplication.getContext().getSharedPreferences(
                fileName, Context.MODE_PRIVATE
        );
    }


    /**
     * get string
     *
     * @param preferences 首选项
     * @param key         键
     * @return {@link String}
     */
    public static String getString(SharedPreferences preferences, String key) {
        // A missing key returns "", so callers cannot tell it apart from a stored empty string. A
        // non-string value under the key throws ClassCastException.
        return preferences.getString(key, AppConstants.emptyString);
    }

    /**
     * get string
     *
     * @param fileName 文件名
     * @param key      键
     * @return {@link String}
     */
    public static String getStringFromFile(String fileName, String key) {
        return getString(getPreferences(fileName), key);
    }

    /**
     * put boolean to file
     *
     * @param fileName 文件名
     * @param key      键
     * @param value    值
     */
    public static void putBooleanToFile(String fileName, String key, boolean value) {
        // A null file name or key is silently ignored. The other put methods do no such check.
        if (fileName != null && key != null) {
            // apply updates memory at once and writes to disk asynchronously, without reporting
            // failure.
            getPreferences(fileName).edit().putBoolean(key, value).apply();
        }
    }

    /**
     * put boolean
     *
     * @param p     p
     * @param key   键
     * @param value 值
     */
    public static void putBoolean(SharedPreferences p, String key, boolean value) {
        p.edit().putBoolean(key, value).apply();
    }

    /**
     * put string to file
     *
     * @param fileName 文件名
     * @param key      键
     * @param value    值
     */
    public static void putStringToFile(String fileName, String key, String value) {
        putString(getPreferences(fileName), key, value);
    }

    /**
     * put string
     *
     * @param p     p
     * @param key   键
     * @param value 值
     */
    public static void putString(SharedPreferences p, String key, String value) {
        // A null value removes the key, after which getString returns "".
        p.edit().putString(key, value).apply();
    }

}
