/*
 * Shows a warning dialog that inflates and sizes its layout in the constructor rather than in
 * onCreate, so its views exist as soon as it is built; the close image dismisses it.
 */
package com.garnevel.appuninstall.common.dialogue;

import android.app.Dialog;
import android.content.Context;

import com.garnevel.appuninstall.R;

import app.util.WindowUtils;

public class WarningDialog extends Dialog {
    public WarningDialog(Context context){
        super(context, R.style.UninstallTheme);
        setContentView(R.layout.view_dialog_warning);
        WindowUtils.setDialogWindowSize(this,context,0.88f,0.5f,0.8f);
        findViewById(R.id.image_close_warning).setOnClickListener(v-> dismiss());
    }
}
