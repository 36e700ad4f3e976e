/*
 * Robolectric tests of the payment helpers' stored state, each starting from TestState.reset so
 * rows left by an earlier test cannot leak in. One test checks that pay status is kept per source
 * id and can be deleted for one source or cleared for all; the other checks what the helpers
 * return on empty tables and after single inserts.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garnevel.appuninstall.TestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayHelpersTest {

    @Before
    public void setUp() throws Exception {
        TestState.reset();
    }

    @Test
    public void payStatusKeepsOneRowPerSource() {
        assertFalse(UnPayHelper.isPay(3));
        UnPayHelper.insertPayStatus(3, "a", 0);
        UnPayHelper.insertPayStatus(3, "a", 1);
        UnPayHelper.insertPayStatus(4, "b", 1);
        assertTrue(UnPayHelper.isPay(3));
        UnPayHelper.deletePayStatus(4);
        assertFalse(UnPayHelper.isPay(4));
        assertTrue(UnPayHelper.isPay(3));
        UnPayHelper.clearPayStatus();
        assertFalse(UnPayHelper.isPay(3));
    }

    @Test
    public void emptyTablesReadAsTheDefaults() {
        // With no stored amount queryAmount returns "6.03"; clearPayState runs before the second
        // insert so only the stored 1 is present when it is read.
        assertEquals("6.03", UnPayAmountHelper.queryAmount());
        // queryPayState: empty -> false, stored 0 -> true, stored 1 -> false
        assertFalse(UnPayStateHelper.queryPayState());
        UnPayStateHelper.insertPayState(0);
        assertTrue(UnPayStateHelper.queryPayState());
        UnPayStateHelper.clearPayState();
        UnPayStateHelper.insertPayState(1);
        assertFalse(UnPayStateHelper.queryPayState());
    }
}
