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
        // Runs on the timer thread. Only the view update is posted to the main thread; reaching 0
        // leaves for home straight from this thread.
        BeginActivity.setCountdown(activity, BeginActivity.getCountdown(activity) - 1);
        if (BeginActivity.getCountdown(activity) == 0) {
            // 销毁计时器，并跳转至主界面
            BeginActivity.skipToHome(activity);
        } else {
            BeginActivity.getRootLayout(activity).post(() -> {
                if (BeginActivity.getSkipView(activity) != null) {
                    // tv_skips takes the remaining seconds as an integer.
                    BeginActivity.getSkipView(activity).setText(String.format(Locale.getDefault(), activity.getString(R.string.tv_skips), BeginActivity.getCountdown(activity)));
                }
            });
        }
    }
}
