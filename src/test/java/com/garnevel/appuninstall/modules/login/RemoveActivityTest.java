/*
 * Drives RemoveActivity under Robolectric. Each test clicks one of its two rows, takes the
 * RemoveDialog that opens and presses its buttons. It then checks the dialogs, toasts, stored user
 * and payment state, and the next started screen. The confirmed-removal test seeds a logged-in
 * user and a paid record. It waits for the AccountRemoveThread worker and then drains the main
 * looper, so results posted back have run before any assertion. TestState.reset runs before each
 * test so that no prefs or recorded calls carry over.
 */
package com.garnevel.appuninstall.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.TestState;
import com.garnevel.appuninstall.Uninstall;
import com.garnevel.appuninstall.common.dialogue.RemoveDialog;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.pay.UnPayHelper;

@RunWith(RobolectricTestRunner.class)
public class RemoveActivityTest {

    /**
     * The Robolectric application, used to seed SharedPreferences and to resolve the expected
     * strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private RemoveActivity activity;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        // setup() runs create, start and resume, so the rows' click listeners exist before a test
        // clicks them.
        activity = Robolectric.buildActivity(RemoveActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so that dialog shows and callbacks posted from
        // workers happen before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RemoveDialog open(int row) {
        activity.findViewById(row).performClick();
        idle();
        // Takes the dialog shown most recently; the cast fails if the click opened anything other
        // than a RemoveDialog.
        return (RemoveDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void confirmedRemovalClearsUserAndPayments() throws Exception {
        // Seeds a logged-in user: the app prefs name an account, and that account's own prefs
        // file, "user" followed by the account, holds its profile.
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("", "13800138000").apply();
        app.getSharedPreferences("user13800138000", Context.MODE_PRIVATE).edit().putString("name", "Tom").apply();
        // Marks payment record 3 as paid, so the test can show that removal clears it.
        UnPayHelper.insertPayStatus(3, "uninstall", 1);
        RemoveDialog dialog = open(R.id.tv_remove);
        // The removal row's dialog offers a cancel button; the reminder row's dialog hides it.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_remove_cancel).getVisibility());
        click(dialog, R.id.tv_remove_confirm);
        assertFalse(dialog.isShowing());
        // After confirm, the latest dialog is the loading popup, not the closed RemoveDialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(app.getString(R.string.writing_off),
                ((TextView) loading.findViewById(R.id.tv_popup_tip)).getText().toString());

        // Joins every live AccountRemoveThread for up to 5 s each, so the removal work is done
        // before the looper is drained and its posted result is handled.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof AccountRemoveThread) {
                thread.join(5000);
            }
        }
        idle();
        assertFalse(Uninstall.getCurrentUser().login());
        assertFalse(UnPayHelper.isPay(3));
        // MobclickAgent.calls records invoked methods as strings; this checks that the sign-off
        // was reported.
        assertTrue(MobclickAgent.calls.contains("onProfileSignOff()"));
        assertFalse(loading.isShowing());
        assertEquals(RemoveResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reminderHasOnlyConfirm() {
        // The reminder row reuses RemoveDialog with the cancel button hidden and the confirm
        // button relabelled.
        RemoveDialog dialog = open(R.id.tv_remove_remind);
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_remove_cancel).getVisibility());
        assertEquals(app.getString(R.string.clear_cut),
                ((TextView) dialog.findViewById(R.id.tv_remove_confirm)).getText().toString());
        click(dialog, R.id.tv_remove_confirm);
        assertFalse(dialog.isShowing());
        // No toast appears, so confirming the reminder only closes the dialog.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void removalNeedsALogin() {
        RemoveDialog dialog = open(R.id.tv_remove);
        click(dialog, R.id.tv_remove_cancel);
        assertFalse(dialog.isShowing());
        assertNull(ShadowToast.getLatestToast());

        // With no seeded prefs no user is logged in, so confirming removal only toasts
        // not_logged_in and the screen stays open.
        click(open(R.id.tv_remove), R.id.tv_remove_confirm);
        assertEquals(app.getString(R.string.not_logged_in), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
