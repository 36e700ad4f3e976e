/*
 * Shows the final write-off screen opened by LogOutActivity under the same title, where the
 * title-bar back button and the hardware back key both just finish the activity.
 */
package com.garnevel.appuninstall.ui.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.base.BaseActivity;

public class LogOutResultActivity extends BaseActivity {

    private void init() {
        TextView textViewTitle = findViewById(R.id.title_name);
        findViewById(R.id.common_title_back).setOnClickListener(backClickListener);
        textViewTitle.setText(getString(R.string.write_off_title));
    }

    public final View.OnClickListener backClickListener = this::onBackClick;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_logout_result);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key; returning false after finish skips the base handling, so
        // finish is the only action taken.
        if (keyCode == 4) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
