/*
 * Wraps PayStatusDbHelper so that each operation opens the helper through DbHelperRegistry, runs
 * once, and closes it in finally. Exceptions are logged and turned into no-ops or a false result.
 * insertPayStatus deletes the row for the id before writing it, so each id holds one status.
 */
package app.pay;

import static app.pay.DbHelperRegistry.PAY_STATUS;

import app.util.LogUtils;

public class UnPayHelper {


    public static void clearPayStatus() {
        try {
            PayStatusDbHelper helper = (PayStatusDbHelper) DbHelperRegistry.getHelper(PAY_STATUS);
            helper.clear();
        } catch (Exception e) {
            LogUtils.error("UnPayHelper-->clearPayStatus-->" + e);
            return;
        } finally {
            DbHelperRegistry.closeHelper(PAY_STATUS);
        }
    }
    public static void deletePayStatus(int uninstallSource ) {
        try {
            PayStatusDbHelper helper = (PayStatusDbHelper) DbHelperRegistry.getHelper(PAY_STATUS);
            // If the helper lookup or the delete fails, the error is logged and swallowed, and the
            // caller is not told.
            helper.deletePayStatus(uninstallSource);
        } catch (Exception e) {
            LogUtils.error("UnPayHelper-->clearPayStatus-->" + e);
            return;
        } finally {
            DbHelperRegistry.closeHelper(PAY_STATUS);
        }
    }


    public static void insertPayStatus(int uninstallSource, String packageName, int status) {
        try {
            // This call opens and closes the helper by itself, so the getHelper below rebuilds the
            // registry entry and reopens the database before the insert.
            deletePayStatus(uninstallSource);
            PayStatusDbHelper helper = (PayStatusDbHelper) DbHelperRegistry.getHelper(PAY_STATUS);
            // The uninstallSource value becomes the row id, and packageName fills the description
            // column.
            helper.insertPayStatus(uninstallSource, packageName, status);
        } catch (Exception e) {
            LogUtils.error("UnPayHelper-->insertPayStatus-->" + e);
            return;
        } finally {
            DbHelperRegistry.closeHelper(PAY_STATUS);
        }
    }


    public static boolean isPay(int uninstallSource) {
        try {
            PayStatusDbHelper helper = (PayStatusDbHelper) DbHelperRegistry.getHelper(PAY_STATUS);
            return helper.isPay(uninstallSource);
        } catch (Exception e) {
            LogUtils.error("UnPayHelper-->isPay-->" + e);
            // Errors read as unpaid, the same result as a missing row.
            return false;
        } finally {
            // Even with a return inside try, finally closes the helper before the value reaches
            // the caller.
            DbHelperRegistry.closeHelper(PAY_STATUS);
        }
    }


}
