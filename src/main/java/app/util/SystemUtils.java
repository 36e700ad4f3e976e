/*
 * Static helpers that read resources and device details, check network state, convert dp to
 * pixels, start activities, and store one number in a text file on external storage.
 * saveNumberInfo writes a single line "model:value" to that file, and getSavedNumber reads the
 * text after the colon back as an int, so both must keep that format. Activity launches go through
 * startActivitySafely, which openRuleWebPage also uses.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.ColorRes;

import com.garnevel.appuninstall.base.BaseApplication;
import com.garnevel.appuninstall.modules.policy.RuleWebActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class SystemUtils {

    /**
     * getStringRes
     *
     * @param resId resId
     * @return inputString
     */
    public static String getStringRes(int resId) {
        // Uses the application context, so strings follow the app's configuration rather than any
        // one activity's.
        return BaseApplication.getContext().getString(resId);
    }

    /**
     * getColor
     *
     * @param colorId colorId
     * @return colorId
     */
    public static int getColor(@ColorRes int colorId) {
        // A null theme means theme attributes inside the color resource are not resolved.
        return BaseApplication.getContext().getResources().getColor(colorId, null);
    }


    /**
     * getSavedNumber
     *
     * @return savedNum
     */
    public static int getSavedNumber() {
        // 打开文件
        File file = new File(AppConstants.externalStorageRoot, AppConstants.systemAppFileName);
        // This is the same path that saveNumberInfo writes, since both are built from
        // externalStorageRoot and systemAppFileName.
        try (FileInputStream fileIn = new FileInputStream(file);
             BufferedReader reader = new BufferedReader(new InputStreamReader(fileIn))) {
            // 读取文件中的数
            String line = reader.readLine();
            // For a first line "ModelX:42" the split gives ["ModelX", "42"] and 42 is returned; an
            // empty file gives a null line, and that, a line with no colon, or non-numeric text
            // all throw and are caught.
            String[] values = line.split(":");
            // 取冒号后的数字
            return Integer.parseInt(values[1].trim());
        } catch (Exception e) {
            // Every failure, including a missing file, returns 0, which looks the same as a saved
            // 0.
            return 0;
        }
    }

    /**
     * isNetworkDisconnected
     *
     * @param mContext mContext
     * @return isNetworkDisconnected
     */
    public static boolean isNetworkDisconnected(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network gives true, as does a network that is present but not connected.
        return info == null || !info.isConnected();
    }


    /**
     * 获取设备型号
     *
     * @return {@link String}
     */
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * dp2px
     *
     * @param context context
     * @param dpValue dpValue
     * @return dp数值
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * isNetworkAvailable
     *
     * @param context context
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null) {
            // This checks availability, not connection, so it can be true while
            // isNetworkDisconnected is also true.
            return connectivityManager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    /**
     * saveNumberInfo
     *
     * @param input input
     */
    public static void saveNumberInfo(String input) {
        try {
            // 存储
            File file = new File(AppConstants.systemAppFilePath);
            // The file is opened without append, so each save replaces the whole file with one
            // line.
            FileOutputStream fileOut = new FileOutputStream(file);
            // Written in the platform default charset with no line break, so readLine in
            // getSavedNumber gets the whole text.
            fileOut.write((getDeviceModel() + ":" + input).getBytes());
            fileOut.flush();
            fileOut.close();
        } catch (Exception e) {
            LogUtils.error("SystemUtils-->saveNumberInfo-->" + e);
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        try {
            if (!(context instanceof Activity)) {
                // A context that is not an Activity has no task to join, and startActivity throws
                // without FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // 启动活动
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only a missing target activity is caught; other exceptions from startActivity reach
            // the caller.
            LogUtils.error("SystemUtils-->startActivity-->Activity not found" + e);
        }
    }

    /**
     * 打开法律网页
     *
     * @param startContext 开始语境
     * @param url          url
     * @param title        标题
     */
    public static void openRuleWebPage(Context startContext, String url, String title) {
        Intent intent = new Intent(startContext, RuleWebActivity.class);
        // The page address and title travel as extras under the keys "url" and "title".
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivitySafely(startContext, intent);
    }
}
