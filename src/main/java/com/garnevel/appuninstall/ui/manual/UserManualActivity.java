/*
 * Shows a tutorial screen whose tip text depends on the brand from AppUtils.getBrand: the 华为 text
 * for that brand and the general text for any other. onCreated must set the layout and read the
 * brand before init, because init looks up the title, back button and tip views and picks the
 * text.
 */
package com.garnevel.appuninstall.ui.manual;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.base.BaseActivity;

import p2.AppUtils;

/**
 * Desc：教程说明
 */
public class UserManualActivity extends BaseActivity {
    private TextView tipView;
    private String brand;

    private void init() {
        TextView title_name = (TextView) findViewById(R.id.title_name);
        title_name.setText(getString(R.string.index_describe));
        findViewById(R.id.common_title_back).setOnClickListener(backClickListener);
        tipView = (TextView) findViewById(R.id.tv_tip);

        // A null or empty brand falls through to the general text.
        if (!TextUtils.isEmpty(brand) && "华为".equals(brand)) {
            tipView.setText(R.string.uninstall_preface_huawei);
        } else {
            tipView.setText(R.string.uninstall_preface);
        }
    }

    private final View.OnClickListener backClickListener = view -> onBackClick(view);

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onCreated(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_manual);
        brand = AppUtils.getBrand(this);
        init();
    }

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
