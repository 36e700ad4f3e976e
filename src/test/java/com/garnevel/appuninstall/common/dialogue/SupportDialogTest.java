/*
 * Robolectric tests for SupportDialog, the activity opened from MineActivity's layout_un_support
 * row. They check which amounts its RecyclerView lists: the data stored through UnSupportHelper,
 * or three default entries when nothing is stored. They also check that tapping an amount while
 * payment is unconfigured raises a pay_need_set alert whose positive button finishes the activity,
 * that both close controls finish it, and how pay results given to its handler become toasts. The
 * list helper forces a layout so rows exist, and payResult reaches the private handler field by
 * reflection.
 */
package com.garnevel.appuninstall.common.dialogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.TestState;
import com.garnevel.appuninstall.modules.mine.MineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.pay.UnSupportHelper;

@RunWith(RobolectricTestRunner.class)
public class SupportDialogTest {

    /**
     * Robolectric's application context, used both to write preferences and to resolve the strings
     * the assertions expect.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs TestState.reset before every test, so the stored-amount and default-amount checks
        // below each start from that reset state.
        TestState.reset();
    }

    @Test
    public void supportRowOpensStoredAmountsAndTapPaysUnconfigured() {
        // 以 LoginActivity.completeLogin 的写法登录
        app.getSharedPreferences("app", 0).edit().putString("", "u1").commit();
        // The per-user preferences file is named "user" plus the uid written above, here useru1;
        // phone and isVisitor=false are the fields this test sets for that user.
        app.getSharedPreferences("useru1", 0).edit().putString("phone", "13800000000").putBoolean("isVisitor", false).commit();
        // setup() drives create, start and resume, and the idle then runs whatever was posted
        // during startup; per the comment below, defaults are stored then, so inserting the test
        // data before this idle would risk having it overwritten.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 离线时 RemoteDataLoader 已存入默认金额；换成接口返回的数组
        UnSupportHelper.insertSupportData("[{\"good_id\":\"1\",\"pay_money\":\"2.00\"},{\"good_id\":\"2\",\"pay_money\":\"20.00\"}]");

        mine.findViewById(R.id.layout_un_support).performClick();
        // The click only records an Intent in the shadow, so the dialog is then built from that
        // same Intent, as the row would start it.
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(SupportDialog.class.getName(), next.getComponent().getClassName());
        SupportDialog dialog = Robolectric.buildActivity(SupportDialog.class, next).setup().get();

        String rmb = app.getString(R.string.tv_pay_rmb);
        // Both stored entries appear in order, each pay_money prefixed with the tv_pay_rmb string;
        // for example 2.00 is shown as rmb + "2.00".
        assertEquals(List.of(rmb + "2.00", rmb + "20.00"), amounts(dialog));
        // Child 1 is the 20.00 row; with payment unconfigured, its click opens a warning
        // AlertDialog instead of paying.
        list(dialog).getChildAt(1).findViewById(R.id.layout_support).performClick();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.pay_need_set), shadowOf(warning).getMessage().toString());
        // The positive button finishes SupportDialog once the main looper has run the posted work.
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void withNothingStoredListsTheDefaultAmounts() {
        // Nothing is inserted here, so the list shows the three defaults 1.00, 5.00 and 10.00, in
        // that order.
        SupportDialog dialog = Robolectric.buildActivity(SupportDialog.class).setup().get();

        String rmb = app.getString(R.string.tv_pay_rmb);
        assertEquals(List.of(rmb + "1.00", rmb + "5.00", rmb + "10.00"), amounts(dialog));
    }

    @Test
    public void closeIconAndCloseTextFinish() {
        // Each close control gets its own fresh instance, because one that is already finishing
        // could not show that the second control also finishes it.
        SupportDialog first = Robolectric.buildActivity(SupportDialog.class).setup().get();
        first.findViewById(R.id.image_close_support).performClick();
        assertTrue(first.isFinishing());

        SupportDialog second = Robolectric.buildActivity(SupportDialog.class).setup().get();
        second.findViewById(R.id.tv_support_close).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void payResultsThankOrTellTheFailure() throws Exception {
        SupportDialog dialog = Robolectric.buildActivity(SupportDialog.class).setup().get();

        // PayTask.pay with an empty order string gives a result that leads to the pay_support_fail
        // toast; the second result, with resultStatus 9000, leads to the thanks toast.
        payResult(dialog, new PayTask(dialog).pay("", true));
        assertEquals(app.getString(R.string.pay_support_fail), ShadowToast.getTextOfLatestToast());

        payResult(dialog, "resultStatus={9000};memo={};result={}");
        assertEquals(app.getString(R.string.pay_support_thanks), ShadowToast.getTextOfLatestToast());
    }

    private static RecyclerView list(SupportDialog dialog) {
        // A RecyclerView creates no child rows until it is measured and laid out, so it is forced
        // to 720 by 2000 pixels, tall enough for every row the tests read.
        RecyclerView list = dialog.findViewById(R.id.support_recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list;
    }

    /**
     * Collects the tv_support text of each laid-out row, top to bottom in adapter order.
     */
    private static List<String> amounts(SupportDialog dialog) {
        RecyclerView list = list(dialog);
        List<String> amounts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            amounts.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_support)).getText().toString());
        }
        return amounts;
    }

    // 支付结果以 what=1 交给界面的 handler（同 PaySigner.pay）
    private static void payResult(SupportDialog dialog, String result) throws Exception {
        // handler is a private field, so reflection reads it; what=1 matches the message the
        // comment above describes, and the idle delivers it before the toast is checked.
        Field field = SupportDialog.class.getDeclaredField("handler");
        field.setAccessible(true);
        ((Handler) field.get(dialog)).obtainMessage(1, result).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
