/*
 * Wraps AmountDbHelper calls so that each one fetches the helper from DbHelperRegistry, runs one
 * operation, and closes it again in finally. No helper stays cached between calls. Exceptions are
 * logged instead of thrown.
 */
package app.pay;

import static app.pay.DbHelperRegistry.AMOUNT;

import app.util.LogUtils;

public class UnPayAmountHelper {


    public static void clearAmount() {
        try {
            AmountDbHelper helper = (AmountDbHelper) DbHelperRegistry.getHelper(AMOUNT);
            helper.clear();
        } catch (Exception e) {
            LogUtils.error("UnPayAmountHelper-->clearAmount-->" + e);
            return;
        } finally {
            // Runs even after a return or a caught error, so the database is closed after every
            // call.
            DbHelperRegistry.closeHelper(AMOUNT);
        }
    }


    public static void insertAmount(String amount) {
        try {
            AmountDbHelper helper = (AmountDbHelper) DbHelperRegistry.getHelper(AMOUNT);
            // Adds a row without clearing first, so existing rows remain.
            helper.insertAmount(amount);
        } catch (Exception e) {
            LogUtils.error("UnPayAmountHelper-->insertPayAmount-->" + e);
            return;
        } finally {
            DbHelperRegistry.closeHelper(AMOUNT);
        }
    }


    public static String queryAmount() {
        try {
            AmountDbHelper helper = (AmountDbHelper) DbHelperRegistry.getHelper(AMOUNT);
            return helper.queryAmount();
        } catch (Exception e) {
            LogUtils.error("UnPayAmountHelper-->queryAliPayAmount-->" + e);
            // This is the same fallback AmountDbHelper.queryAmount uses for an empty table, so an
            // error and missing data look alike to the caller.
            return "6.03";
        } finally {
            DbHelperRegistry.closeHelper(AMOUNT);
        }
    }


}
