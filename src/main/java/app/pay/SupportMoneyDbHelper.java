/*
 * Stores a support-money string in its own SQLite database and falls back to a string resource
 * when no row exists. getInstance creates the single helper and, on each call, resets the static
 * database handle the instance methods read, so it must run before them. Inserts always add a new
 * autoincrement row, so callers clear the table first to keep a single value. A version upgrade
 * drops and recreates the table.
 */
package app.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.base.BaseApplication;

public class SupportMoneyDbHelper extends SQLiteOpenHelper {


    public static SupportMoneyDbHelper instance;
    public static SQLiteDatabase  database;
    public static final int VERSION = 1;
    public static final String
            TABLE_NAME = "SupportMoney",
            ID_COLUMN = "id",
            SUPPORT_MONEY_COLUMN = "support_money_data";

    public SupportMoneyDbHelper(Context context) {
        super(context, "androidx.work.pay.support", null, VERSION);
    }

    public static SupportMoneyDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SupportMoneyDbHelper(context);
        }
        // Runs again on each call, so a handle closed via DbHelperRegistry.closeHelper is reopened
        // before use.
        database = instance.getWritableDatabase();
        return instance;
    }

    public void clear() {
        String sql = "delete from " + TABLE_NAME;
        database.execSQL(sql);
    }

    public void insertSupportData(String supportData) {
        try {
            // No id is bound, so each call adds a row. UnSupportHelper clears the table first, so
            // only one row remains.
            String sql = "insert or replace into " + TABLE_NAME + "(" + SUPPORT_MONEY_COLUMN + ") values(?)";
            database.execSQL(sql, new Object[]{supportData});
        } catch (SQLException e) {
            throw new SQLException();
        }
    }

    @SuppressLint("Range")
    public String querySupportData() {
        String sql = "select * from " + TABLE_NAME;
        Cursor cursor = database.rawQuery(sql, null);
        String supportData;
        // Takes the first row the query returns. With a single stored row, that is the last value
        // inserted.
        if (cursor != null && cursor.moveToNext()) {
            supportData = cursor.getString(cursor.getColumnIndex(SUPPORT_MONEY_COLUMN));
        } else {
            // When the table is empty, the value comes from the app's pay_support_money string
            // resource instead.
            supportData = BaseApplication.getContext().getString(R.string.pay_support_money);
        }
        cursor.close();
        return supportData;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                ID_COLUMN + " integer PRIMARY KEY AUTOINCREMENT," +
                SUPPORT_MONEY_COLUMN + " varchar NOT NULL)";

        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Drops and then recreates the table, so an upgrade loses any stored value.
        if (newVersion > oldVersion) {
            String sql = "drop table if exists " + TABLE_NAME;
            sqLiteDatabase.execSQL(sql);
            onCreate(sqLiteDatabase);
        }
    }


}
