/*
 * Robolectric tests for BeginActivity, the launch screen. On a first launch it shows a
 * non-cancellable policy dialog that must be ticked and agreed before the SDKs are set up, and a
 * countdown then leads to HomeActivity. On later launches the dialog is skipped and the close
 * button goes straight to HomeActivity. setUp rebuilds Glide with a GlideUrl loader that handles
 * nothing, so the ad image fails at once and the launch background stays. The countdown is driven
 * by running CountdownTask by hand after the activity's own timer is cancelled.
 */
package com.garnevel.appuninstall.modules.begin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.TestState;
import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.modules.home.HomeActivity;
import com.garnevel.appuninstall.modules.policy.RuleWebActivity;
import com.mob.MobSDK;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class BeginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        // The ad image goes through Glide's own http loader: make it fail here, without traffic.
        Context app = RuntimeEnvironment.getApplication();
        // tearDown drops the Glide singleton, so Glide.get builds a fresh registry and the
        // replacement loader is in place before any activity asks for an image.
        Glide.tearDown();
        Glide.get(app).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                        return null;
                    }

                    @Override
                    public boolean handles(GlideUrl url) {
                        return false;
                    }
                };
            }

            // The loader holds no resources, so there is nothing to release.
            @Override
            public void teardown() {
            }
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchAgreeSetsUpAndCountsDownToHome() {
        BeginActivity activity = Robolectric.buildActivity(BeginActivity.class).setup().get();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Neither the back key nor a touch outside may dismiss the dialog, so the policy choice
        // cannot be bypassed.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // 首次按返回键不关闭启动页
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());

        // The checkbox is ticked before agreeing; the next test shows that agreeing without the
        // tick only toasts.
        dialog.findViewById(R.id.check_box_scope).performClick();
        dialog.findViewById(R.id.tv_scope_agree).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The key is read with a default of true, so the false seen here is the value written on
        // agreeing.
        assertFalse(Uninstall.getPrefs().getBoolean("is_agree_policy", true));
        // UMConfigure.calls records each call as a string, and the init call appears as "init(1,
        // )".
        assertTrue(UMConfigure.calls.contains("init(1, )"));
        assertEquals(Boolean.TRUE, MobSDK.policyGrantResult);
        assertNotNull(Uninstall.getTencent());
        // 广告图取不到时保留启动图
        assertEquals(R.drawable.layer_un_bitmap, shadowOf(activity.rootLayout.getBackground()).getCreatedFromResId());

        // The program's timer ticks on its own thread; the test runs the same task on this one.
        activity.countdownTimer.cancel();
        // Each run is one tick: after the first, the skip label reads 3, and three more runs reach
        // the point where HomeActivity starts and the activity finishes.
        new CountdownTask(activity).run();
        idle();
        assertEquals(activity.getString(R.string.tv_skips, 3), ((TextView) activity.findViewById(R.id.tv_skip)).getText().toString());
        for (int i = 0; i < 3; i++) {
            new CountdownTask(activity).run();
        }
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeWithoutTickToastsAndKeepsTheDialog() {
        // The checkbox is left unticked in this test.
        Robolectric.buildActivity(BeginActivity.class).setup();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_scope_agree).performClick();
        idle();
        // The toast uses a custom view, so its text is read from tv_uninstall_toast rather than
        // through getTextOfLatestToast.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_uninstall_toast);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_checked), toast.getText().toString());
        assertTrue(dialog.isShowing());
        // The key still returns its default, so nothing was stored.
        assertTrue(Uninstall.getPrefs().getBoolean("is_agree_policy", true));
    }

    @Test
    public void laterLaunchSkipsTheDialogAndCloseOpensHome() {
        // Writing both flags false stands for a user who agreed on an earlier launch, so startup
        // skips the dialog and makes no UMConfigure call.
        Uninstall.getPrefs().edit().putBoolean("is_agree_policy", false).putBoolean("first_time_launch", false).commit();
        BeginActivity activity = Robolectric.buildActivity(BeginActivity.class).setup().get();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(UMConfigure.calls.isEmpty());
        // Without the dialog, the countdown timer is created straight away.
        assertNotNull(activity.countdownTimer);

        activity.findViewById(R.id.iv_ads_close).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policyLinkOpensTheRulePage() {
        BeginActivity activity = Robolectric.buildActivity(BeginActivity.class).setup().get();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_scope_policy).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RuleWebActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries the policy page address and the privacy_policy title as extras, and
        // the dialog stays showing behind it.
        assertEquals("https://www.vendor.example/privacy/uninstall", next.getStringExtra("url"));
        assertEquals(activity.getString(R.string.privacy_policy), next.getStringExtra("title"));
        assertTrue(dialog.isShowing());
    }
}
