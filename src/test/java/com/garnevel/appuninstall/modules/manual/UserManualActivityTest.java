/*
 * Checks that UserManualActivity shows its title and a manual tip chosen by the app's channel
 * metadata, and that the title's back button closes it. The channel test edits the package
 * metadata before it builds the activity, because the tip is picked while the activity is set up.
 */
package com.garnevel.appuninstall.modules.manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.TestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserManualActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestState.reset();
    }

    /**
     * Reads a TextView's text by id; the cast fails if the id belongs to another kind of view.
     */
    private static String text(UserManualActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void manualShowsTheTipAndGoesBack() {
        UserManualActivity activity = Robolectric.buildActivity(UserManualActivity.class).setup().get();
        assertEquals(app.getString(R.string.index_describe), text(activity, R.id.title_name));
        assertEquals(app.getString(R.string.uninstall_preface), text(activity, R.id.tv_manual_tip));
        activity.findViewById(R.id.common_title_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void honorChannelGetsTheHuaweiTip() {
        // Writes UMENG_CHANNEL into Robolectric's package record. The value is given as escapes,
        // and this test expects it to select the uninstall_preface_huawei tip.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "\u8363\u8000");
        UserManualActivity activity = Robolectric.buildActivity(UserManualActivity.class).setup().get();
        assertEquals(app.getString(R.string.uninstall_preface_huawei), text(activity, R.id.tv_manual_tip));
    }
}
