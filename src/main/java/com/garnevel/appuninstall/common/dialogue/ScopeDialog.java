/*
 * Shows a consent dialog with five tappable text views and a checkbox. Every tap goes to one
 * ScopeClickListener along with the current checkbox state, and the receiver tells the views apart
 * by id. The state lives in the checked field: the checkbox listener writes it and the shared
 * click lambda reads it at click time, so each tap reports the box as last toggled.
 */
package com.garnevel.appuninstall.common.dialogue;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.common.typeface.CheckBoxRegular;

import app.util.WindowUtils;

public class ScopeDialog extends Dialog {
    public final Context context;
    public ScopeClickListener listener;
    /**
     * Starts false and is only written here from the checkbox's change callback.
     */
    public Boolean checked = false;
    /**
     * Both listener and checked are read when the click happens, so a replaced listener and the
     * latest toggle both apply.
     */
    public final View.OnClickListener clickListener = v -> listener.onClick(checked,v);// 事件回调

    public ScopeDialog(Context context,ScopeClickListener listener){
        super(context, R.style.UninstallTheme);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_scope);
        WindowUtils.setDialogWindowSize(this,context,0.88f,0.5f,0.8f);

        findViewById(R.id.tv_scope_service).setOnClickListener(clickListener);
        findViewById(R.id.tv_scope_policy).setOnClickListener(clickListener);
        findViewById(R.id.tv_scope_exit).setOnClickListener(clickListener);
        findViewById(R.id.tv_scope_agree).setOnClickListener(clickListener);
        findViewById(R.id.tv_scope_pay_service).setOnClickListener(clickListener);

        CheckBoxRegular checkBoxRegular = findViewById(R.id.check_box_scope);
        checkBoxRegular.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Records each change so the next tap on any of the five views reports the box state
            // at that moment.
            checked = isChecked;// 记录是否勾选
        });
    }

    public void setOnClickListener(ScopeClickListener listener){
        this.listener = listener;
    }

    public interface ScopeClickListener {
        void onClick(Boolean checked, View v);
    }

}
