/*
 * Wraps SupportMoneyDbHelper through DbHelperRegistry, opening the helper per operation, closing
 * it in finally, and logging errors. Writes clear the table first, so a single support-money value
 * is stored. Reads fall back to the pay_support_money string resource on an error as well as on an
 * empty table.
 */
package app.pay;

import static app.pay.DbHelperRegistry.SUPPORT;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.base.BaseApplication;

import app.util.LogUtils;

public class UnSupportHelper {



    public static void clearSupportData() {
        try {
            SupportMoneyDbHelper helper = (SupportMoneyDbHelper) DbHelperRegistry.getHelper(SUPPORT);
            helper.clear();
        } catch (Exception e) {
            LogUtils.error("UnSupportHelper-->clearSupportData-->" + e);
            return;
        } finally {
            DbHelperRegistry.closeHelper(SUPPORT);
        }
    }
    public static void insertSupportData(String data) {
        try {
            // Opens and closes the helper by itself, so the table is empty before the insert and
            // the following getHelper reopens the database. If the insert then fails, the old
            // value is already gone.
            clearSupportData();
            SupportMoneyDbHelper helper = (SupportMoneyDbHelper) DbHelperRegistry.getHelper(SUPPORT);
            helper.insertSupportData(data);
        } catch (Exception e) {
            LogUtils.error("UnSupportHelper-->insertSupportData-->" + e);
        } finally {
            DbHelperRegistry.closeHelper(SUPPORT);
        }
    }


    public static String querySupportData() {
        try {
            SupportMoneyDbHelper helper = (SupportMoneyDbHelper) DbHelperRegistry.getHelper(SUPPORT);
            return helper.querySupportData();
        } catch (Exception e) {
            LogUtils.error("UnSupportHelper-->querySupportData-->" + e);
            // Returns the same resource the helper gives for an empty table, so callers get a
            // usable string either way.
            return BaseApplication.getContext().getString(R.string.pay_support_money);
        } finally {
            DbHelperRegistry.closeHelper(SUPPORT);
        }
    }



}
