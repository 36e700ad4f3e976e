/*
 * Counts the splash countdown down once per Timer tick, opening the home screen at zero and
 * otherwise showing the seconds left in the skip text.
 */
package com.garnevel.appuninstall.modules.begin;

import com.garnevel.appuninstall.R;

import java.util.Locale;
import java.util.TimerTask;

/**
 * @description 计时器
 */
public class CountdownTask extends TimerTask {
    private final BeginActivity activity;

    public CountdownTask(final BeginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the Timer thread, so at zero the navigation is started from here.
        activity.countdown--;
        if (activity.countdown == 0) {
            // 销毁计时器，并跳转至主界面
            activity.goToHome();
        } else {
            // Text changes are posted to the UI thread through the root view.
            activity.rootLayout.post(() -> {
                if (activity.skipView != null) {
                    activity.skipView.setText(String.format(Locale.getDefault(), activity.getString(R.string.tv_skips), activity.countdown));
                }
            });
        }
    }
}
