/*
 * Two toast helpers: show uses the system short toast with plain text, while showToast inflates
 * the app's own toast layout, puts the message in its text view and shows it for the short
 * duration.
 */
package toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garnevel.appuninstall.R;

/**
 * 提示
 */
public class ToastUtils {

    /**
     * 普通提示
     *
     * @param context context
     * @param msg     msg
     */
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 自定义样式提示（view_uninstall_toast）
     *
     * @param context context
     * @param msg     msg
     */
    public static void showToast(Context context, String msg) {
        // Inflated with no parent, so layout attributes on the layout's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.view_uninstall_toast, null);
        TextView textView = view.findViewById(R.id.tv_uninstall_toast);
        textView.setText(msg);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
