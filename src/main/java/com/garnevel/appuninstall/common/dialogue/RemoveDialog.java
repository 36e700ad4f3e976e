/*
 * Shows a confirmation dialog with a title, a message and two text buttons, cancel and confirm.
 * Both buttons send the tapped view to one RemoveClickListener, which tells them apart by id.
 * onCreate picks the button set by comparing the title with the write_off_remind resource string.
 * A match shows only the confirm button, and any other title also shows cancel with its resource
 * text. The click lambda reads listener at click time, so setOnClickListener can swap the listener
 * at any point.
 */
package com.garnevel.appuninstall.common.dialogue;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.common.typeface.TextRegular;

import app.util.WindowUtils;

public class RemoveDialog extends Dialog {
    public final View.OnClickListener buttonClickListener = v -> this.listener.onClick(v);// 事件回调
    public final Context context;
    public final String title;
    public final String info;
    public final String confirmText;
    public RemoveClickListener listener;
    public RemoveDialog(Context context, String title, String info, String confirmText,RemoveClickListener listener){
        super(context, R.style.UninstallTheme);
        this.context = context;
        this.title = title;
        this.info = info;
        this.confirmText = confirmText;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_remove);
        WindowUtils.setDialogWindowSize(this,context,0.88f,0.5f,0.8f);
        TextRegular tvTitle = findViewById(R.id.tv_remove_title);
        tvTitle.setText(title);
        TextRegular tvInfo = findViewById(R.id.tv_remove_info);
        tvInfo.setText(info);

        TextRegular cancel = findViewById(R.id.tv_remove_cancel);
        cancel.setOnClickListener(buttonClickListener);

        TextRegular confirm = findViewById(R.id.tv_remove_confirm);
        confirm.setOnClickListener(buttonClickListener);
        // The mode depends on exact string equality with the localized resource, so callers must
        // pass that same resource string to get the single-button form; any other title, including
        // null, gives two buttons.
        if (context.getString(R.string.write_off_remind).equals(title)){
            // GONE also removes the cancel view from layout measurement, unlike INVISIBLE, which
            // would leave an empty slot.
            cancel.setVisibility(View.GONE);
            confirm.setText(confirmText);
        }else {
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(context.getString(R.string.write_off_cancel));
            confirm.setText(confirmText);
        }
    }

    public void setOnClickListener(RemoveClickListener listener){
        this.listener = listener;
    }
    public interface RemoveClickListener {
        void onClick(View v);
    }
}
