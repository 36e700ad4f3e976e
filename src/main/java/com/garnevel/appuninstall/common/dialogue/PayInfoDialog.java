/*
 * Shows a payment-info dialog. The constructor stores the context, the entitlement and amount
 * strings, and a click listener. onCreate inflates the layout and sizes the window. It puts the
 * amount in one text view and builds the entitlement line from a localized prefix followed by the
 * entitlement, coloring only the prefix. The close icon dismisses the dialog. The pay-service area
 * and the pay button both pass the tapped view to the current listener, which tells them apart by
 * view id.
 */
package com.garnevel.appuninstall.common.dialogue;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.common.typeface.TextRegular;

import app.util.SystemUtils;
import app.util.WindowUtils;

public class PayInfoDialog extends Dialog {
    public final Context context;
    public PayInfoClickListener listener;
    public final String entitlement;
    public final String amount;
    /**
     * The lambda reads listener when a click happens, not when the dialog is built, so a later
     * setOnClickListener call changes where every click goes, even after onCreate has run.
     */
    public final View.OnClickListener payClickListener = v -> listener.onClick(v);// 事件回调
    public PayInfoDialog(Context context, String entitlement, String amount, PayInfoClickListener listener){
        super(context, R.style.UninstallTheme);
        this.context = context;
        this.entitlement = entitlement;
        this.amount = amount;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_pay_info);
        WindowUtils.setDialogWindowSize(this,context,1f,0.6f,0.8f);

        TextRegular tvEntitlement = findViewById(R.id.tv_entitlement);
        TextRegular tvAmount = findViewById(R.id.tv_amount);

        tvAmount.setText(amount);

        String entitlementPrefix = context.getString(R.string.tv_pay_entitlement);
        // Example: with a prefix "Entitlement: " (13 chars) and entitlement "VIP", the span below
        // covers indices 0 to 13, so only the prefix takes color_1F1F1F and "VIP" keeps the view's
        // own text color.
        String entitlementText = entitlementPrefix + entitlement;
        SpannableString spannableString = new SpannableString(entitlementText);
        ForegroundColorSpan colorSpan;
        colorSpan = new ForegroundColorSpan(SystemUtils.getColor(R.color.color_1F1F1F));
        spannableString.setSpan(colorSpan, 0, entitlementPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvEntitlement.setText(spannableString);

        findViewById(R.id.iv_close).setOnClickListener(v-> dismiss());
        // Both pay targets share one listener, so the receiver must check v.getId() to tell the
        // service area from the pay button.
        findViewById(R.id.layout_pay_service).setOnClickListener(payClickListener);
        findViewById(R.id.tv_pay).setOnClickListener(payClickListener);
    }

    public void setOnClickListener(PayInfoClickListener listener){
        this.listener = listener;
    }

    public interface PayInfoClickListener {
        void onClick(View v);
    }
}
