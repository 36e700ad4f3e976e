/*
 * Sizes activity and dialog windows as fractions of the screen, estimates whether the device is a
 * tablet from its physical screen diagonal, and styles the system bars. On API 29 and below,
 * setTransparentNavigationBar first calls setTransparentStatusBar, which replaces the system UI
 * flags; the navigation bar code then ORs its light-icon flags onto the current flags, so the
 * layout flags survive. On API 30 and above it instead pads the content view by the navigation bar
 * inset.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.base.BaseApplication;

/**
 * WindowUtils
 *
 */
public class WindowUtils {

    /**
     * 禁止构造
     */
    public WindowUtils() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * 获取显示度量
     *
     * @return {@link DisplayMetrics}
     */
    public static DisplayMetrics getDisplayMetrics() {
        WindowManager windowManager = (WindowManager) BaseApplication.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * 判断是否平板
     *
     * @return boolean
     */
    public static boolean isTablet() {
        DisplayMetrics metrics = getDisplayMetrics();
        // Compute the screen size
        double size = Math.sqrt(Math.pow(metrics.widthPixels / metrics.xdpi, 2d) +
                Math.pow(metrics.heightPixels / metrics.ydpi, 2d));

        // Pixels divided by dots per inch give inches per side, and the diagonal is their
        // hypotenuse: 1080 by 2400 pixels at 400 dpi on both axes gives 2.7 and 6.0 inches, about
        // 6.58 diagonal, so not a tablet; exactly 7 inches counts as a tablet.
        return size >= 7;
    }

    /**
     * 活动窗口尺寸
     *
     * @param activity        活动
     * @param widthAspectRatio 宽度纵横比
     * @param heightAspectRatio 高度纵横比
     * @param landscapeHeightAspectRatio 横屏高度纵横比
     */
    public static void setActivityWindowSize(Activity activity, float widthAspectRatio, float heightAspectRatio, float landscapeHeightAspectRatio) {
        Window window = activity.getWindow(); // 获取窗口对象
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            Resources resources = activity.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();

            if (lp != null) {
                // The cast truncates: a 1080-pixel width with ratio 0.9 gives 972.
                lp.width = (int) (dm.widthPixels * widthAspectRatio);
                boolean isLandscape = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                // Only the height ratio depends on orientation; the width ratio is applied to
                // whatever the current width is.
                lp.height = (int) (dm.heightPixels * (isLandscape ? landscapeHeightAspectRatio : heightAspectRatio));
            }

            // The changed params take effect only once written back with setAttributes.
            window.setAttributes(lp);
            // Color 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }


    /**
     * 对话框窗口大小
     *
     * @param dialog                     对话框
     * @param context                    操作类型
     * @param widthRatio                 宽度纵横比
     * @param verticalHeightRatio        高度比
     * @param horizontalHeightRatio 横屏高度纵横比
     */
    public static void setDialogWindowSize(Dialog dialog, Context context, float widthRatio, float verticalHeightRatio, float horizontalHeightRatio) {
        Window window = dialog.getWindow(); // 获取窗口对象
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Metrics and orientation come from the passed context, not from the dialog itself.
            Resources resources = context.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();

            if (lp != null) {
                lp.width = (int) (dm.widthPixels * widthRatio);
                boolean isLandscape = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                // Same arithmetic as setActivityWindowSize: a 2400-pixel portrait height with
                // verticalHeightRatio 0.5 gives 1200.
                lp.height = (int) (dm.heightPixels * (isLandscape ? horizontalHeightRatio : verticalHeightRatio));
            }

            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }


    /**
     * 设置透明导航栏
     *
     * @param activity context
     */
    public static void setTransparentNavigationBar(Activity activity) {
        // This path applies from API 30, where the inset query below exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // On each inset dispatch the content view's bottom is padded by the navigation bar
            // height; setPadding also sets left, top and right padding to 0.
            activity.findViewById(android.R.id.content).setOnApplyWindowInsetsListener(
                    (v, insets) -> {
                        // 判断底部导航栏是否存在边距
                        int bottom = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ?
                                insets.getInsets(WindowInsets.Type.navigationBars()).bottom : 0;

                        // A zero inset leaves the padding already applied unchanged.
                        if (bottom > 0) {
                            v.setPadding(0, 0, 0, bottom);
                        }
                        // Insets are returned unconsumed, so child views still receive them.
                        return insets;
                    }
            );
        } else {
            // On API 29 and below the content is instead laid out behind a transparent status bar.
            setTransparentStatusBar(activity);
        }

        Window window = activity.getWindow();
        // Android5.0设置
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar color set next, and the
        // translucent navigation flag is cleared first so it does not override that color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 导航栏颜色
        window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));

        // 修改状态栏与导航栏图标颜色
        View decor = window.getDecorView();
        // Reading the current flags first keeps those set earlier, such as the layout flags from
        // setTransparentStatusBar.
        int systemUiFlags = decor.getSystemUiVisibility();

        // The light navigation bar flag exists only from API 26, so older releases get only the
        // light status bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            /*
             * 8.0 版本及以上，状态栏与导航栏使用深色图标
             */
            systemUiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | // 亮色状态栏
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;  // 亮色底部导航栏

            decor.setSystemUiVisibility(systemUiFlags);
        } else {
            /*
             * 8.0 版本以下，仅状态栏使用深色图标
             */
            systemUiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;  // 亮色状态栏

            decor.setSystemUiVisibility(systemUiFlags);
        }
    }

    /**
     * 设置透明状态栏
     *
     * @param activity 活动
     */
    public static void setTransparentStatusBar(Activity activity) {
        // This replaces all system UI flags rather than adding to them; LAYOUT_FULLSCREEN lets
        // content draw under the status bar and LAYOUT_STABLE keeps the layout steady when bars
        // show or hide.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // A transparent status bar lets the content drawn beneath it show through.
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
