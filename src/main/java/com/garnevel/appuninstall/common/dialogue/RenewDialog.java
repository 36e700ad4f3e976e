/*
 * Shows an update prompt from a RenewBean. It displays a formatted version line and scrollable
 * release notes, and a "later" button dismisses the dialog. The renew button opens the bean's url
 * in a browser the user picks. Its handler checks two things in order: the url must be non-empty,
 * and then some activity must resolve the VIEW intent. Each failed check shows its own toast
 * instead of launching. onCreate dereferences renewBean, so it must be non-null by then.
 */
package com.garnevel.appuninstall.common.dialogue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.common.bean.RenewBean;
import com.garnevel.appuninstall.common.typeface.TextRegular;

import java.util.Locale;

import toast.ToastUtils;
import app.util.WindowUtils;

public class RenewDialog extends Dialog {
    public final Context context;
    public final RenewBean renewBean;
    public RenewDialog(Context context, RenewBean renewBean){
        super(context, R.style.UninstallTheme);
        this.context = context;
        this.renewBean = renewBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_renew);
        WindowUtils.setDialogWindowSize(this,context,0.88f,0.5f,0.8f);

        TextRegular tvVersion = findViewById(R.id.tv_renew_version);
        TextRegular tvInfo = findViewById(R.id.tv_renew_info);
        TextRegular tvRenew = findViewById(R.id.tv_renew);
        findViewById(R.id.tv_later).setOnClickListener(v-> dismiss());

        // Same view id as tvInfo, so this is the same text view; ScrollingMovementMethod lets long
        // release notes scroll inside it instead of being clipped.
        TextRegular textView = findViewById(R.id.tv_renew_info);
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The find_version pattern is formatted with the device default locale and must hold one
        // placeholder that accepts renewBean.version.
        tvVersion.setText(String.format(Locale.getDefault(),context.getString(R.string.find_version), renewBean.version));
        tvInfo.setText(renewBean.message);

        tvRenew.setOnClickListener(v-> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // An empty or null url skips the launch and shows the app-info failure toast instead.
            if (!TextUtils.isEmpty(renewBean.url)){
                intent.setData(Uri.parse(renewBean.url));
                // Checking resolveActivity first means a device with no handler for the url gets a
                // toast rather than an ActivityNotFoundException from startActivity.
                if(intent.resolveActivity(context.getPackageManager()) != null) {
                    // The chooser asks the user which browser to use each time, with tv_browser as
                    // its title.
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.tv_browser)));
                }else {
                    ToastUtils.show(context, context.getString(R.string.tv_download_browser));
                }
            }else {
                ToastUtils.show(context, context.getString(R.string.tv_app_info_fail));
            }
        });
    }

}
