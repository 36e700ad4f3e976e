/*
 * Caches one SQLiteOpenHelper per integer type code and hands it out, building it through the
 * matching helper's getInstance when the map has no entry. Callers fetch a helper, use it, then
 * call closeHelper. closeHelper closes the helper and drops it from the map, so the next getHelper
 * goes through getInstance again and refreshes that helper's static database handle.
 */
package app.pay;

import android.database.sqlite.SQLiteOpenHelper;

import com.garnevel.appuninstall.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class DbHelperRegistry {
    public static final int
            PAY_STATE = 0,
            AMOUNT = 1,
            PAY_STATUS = -2,
            SUPPORT = -3;

    /**
     * Holds at most one helper per type code. An entry exists only between a getHelper call and
     * the matching closeHelper.
     */
    public static final Map<Integer, SQLiteOpenHelper> helpers = new HashMap<>();


    public static void closeHelper(int type) {
        SQLiteOpenHelper helper = helpers.get(type);
        if (helper != null) {
            helper.close();
            helpers.remove(type);
        }
    }

    public static SQLiteOpenHelper getHelper(int type) {
        SQLiteOpenHelper helper = helpers.get(type);
        // Any code other than the four constants throws, and nothing is cached for it.
        if (helper == null) {
            if (type == PAY_STATE) {
                helper = PayStateDbHelper.getInstance(BaseApplication.getContext());
            } else if (type == AMOUNT) {
                helper = AmountDbHelper.getInstance(BaseApplication.getContext());
            } else if (type == PAY_STATUS) {
                helper = PayStatusDbHelper.getInstance(BaseApplication.getContext());
            } else if (type == SUPPORT) {
                helper = SupportMoneyDbHelper.getInstance(BaseApplication.getContext());
            } else {
                throw new RuntimeException("不支持的数据库类型");
            }
            helpers.put(type, helper);
        }
        return helper;
    }
}
