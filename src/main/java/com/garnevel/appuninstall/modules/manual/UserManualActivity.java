/*
 * Shows the uninstall guide screen. initData installs the layout and shows the title bar and
 * content. initView sets the title and picks the tip text from the install channel name that
 * AppInfo reports.
 */
package com.garnevel.appuninstall.modules.manual;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.AppInfo;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.base.BaseActivity;
import com.garnevel.appuninstall.common.typeface.TextRegular;

public class UserManualActivity extends BaseActivity {

    @Override
    public void initView() {
        String channel = AppInfo.getChannelName(this);
        titleBar.setBarTitle(getString(R.string.index_describe));

        // This lookup needs the layout from initData to be in place already; otherwise
        // findViewById returns null and setText throws.
        TextView tvTip = (TextRegular) findViewById(R.id.tv_manual_tip);
        // A null or empty channel gets the general preface, as does any channel other than the two
        // names matched below.
        if (!TextUtils.isEmpty(channel)) {
            // Only an exact match of either channel name selects the uninstall_preface_huawei
            // text.
            if ("\u534e\u4e3a".equals(channel) || "\u8363\u8000".equals(channel)) {
                tvTip.setText(R.string.uninstall_preface_huawei);
            } else {
                tvTip.setText(R.string.uninstall_preface);
            }

        } else {
            tvTip.setText(R.string.uninstall_preface);
        }

    }

    @Override
    public void initData() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setReturnOnClickListener(backListener);

        loadLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        setContentView(R.layout.activity_user_manual);
    }


    public final View.OnClickListener backListener = v -> onBackPressed();

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onDestroy() {


        super.onDestroy();
    }

    @Override
    public void onResume() {


        super.onResume();
    }
}
