/*
 * Wraps PayStateDbHelper behind DbHelperRegistry, opening the helper for one operation and closing
 * it in finally. Errors are logged rather than thrown, and queryPayState inverts the stored flag.
 */
package app.pay;

import static app.pay.DbHelperRegistry.PAY_STATE;

import app.util.LogUtils;

public class UnPayStateHelper {



    public static void clearPayState() {
        try {
            PayStateDbHelper helper = (PayStateDbHelper) DbHelperRegistry.getHelper(PAY_STATE);
            helper.clear();
        } catch (Exception e) {
            LogUtils.error("UnPayStateHelper-->clearPayState-->" + e);
            return;
        } finally {
            DbHelperRegistry.closeHelper(PAY_STATE);
        }
    }
    public static void insertPayState(int payState) {
        try {
            PayStateDbHelper helper = (PayStateDbHelper) DbHelperRegistry.getHelper(PAY_STATE);
            helper.insertPayState(payState);
        } catch (Exception e) {
            LogUtils.error("UnPayStateHelper-->insertPayState-->" + e);
            return;
        } finally {
            DbHelperRegistry.closeHelper(PAY_STATE);
        }
    }


    public static boolean queryPayState() {
        try {
            PayStateDbHelper helper = (PayStateDbHelper) DbHelperRegistry.getHelper(PAY_STATE);
            // Negates the helper's result: a stored 0 gives true and a nonzero value gives false.
            // An empty table, for which the helper returns true, gives false here.
            return !helper.queryPayState();
        } catch (Exception e) {
            LogUtils.error("UnPayStateHelper-->queryPayState-->" + e);
            // An error returns true, the same result as a stored state of 0.
            return true;
        } finally {
            DbHelperRegistry.closeHelper(PAY_STATE);
        }
    }





}
