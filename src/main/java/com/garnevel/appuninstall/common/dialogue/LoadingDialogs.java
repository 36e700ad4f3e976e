/*
 * Builds and shows a themed loading dialog with the given tip text and returns it so the caller
 * can dismiss it later; BaseActivity keeps the returned dialog for dismissLoading.
 */
package com.garnevel.appuninstall.common.dialogue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.garnevel.appuninstall.R;

/**
 * 加载弹框
 */
public class LoadingDialogs {

    /**
     * 显示加载弹框
     *
     * @param activity activity
     * @param tip      提示文字
     * @return 已显示的弹框
     */
    public static Dialog showLoadingPopup(Activity activity, String tip) {
        Dialog dialog = new Dialog(activity, R.style.UninstallTheme);
        dialog.setContentView(R.layout.view_load_popup);
        TextView tipView = dialog.findViewById(R.id.tv_popup_tip);
        tipView.setText(tip);
        dialog.show();
        return dialog;
    }
}
