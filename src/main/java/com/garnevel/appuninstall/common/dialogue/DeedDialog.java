package com.garnevel.appuninstall.common.dialogue;

import android.app.Dialog;
import android.content.Context;

import com.garnevel.appuninstall.R;

import app.util.WindowUtils;

/**
 * 引导开启通知权限弹框
 */
public class DeedDialog extends Dialog {
    public DeedDialog(Context context){
        super(context, R.style.UninstallTheme);
        // The layout is set in the constructor, so callers can look up tv_deep_settings before show.
        setContentView(R.layout.view_dialog_deed);
        WindowUtils.setDialogWindowSize(this,context,0.88f,0.5f,0.8f);
        findViewById(R.id.tv_deep_later).setOnClickListener(v-> dismiss());
    }
}
