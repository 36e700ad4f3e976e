/*
 * Keeps a pay status with a text description for each id in its own SQLite database. Rows are
 * keyed by a caller-chosen integer id, so writing the same id again replaces the earlier row.
 * isPay looks up one id and reports whether its status is nonzero. getInstance creates the single
 * helper and resets the static database handle that every instance method uses, and upgrades
 * discard the table.
 */
package app.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.LogUtils;

public class PayStatusDbHelper extends SQLiteOpenHelper {

    public static PayStatusDbHelper instance;

    /**
     * Shared by all instance methods. getInstance sets it and must run before any of them.
     */
    public static SQLiteDatabase database;

    public static final int VERSION = 2;

    public static final String
            TABLE_NAME = "Uninstall",
            ID_COLUMN = "id",
            DESCRIBE_COLUMN = "describe",
            PAY_STATUS_COLUMN = "pay_status";


    public PayStatusDbHelper(Context context) {
        super(context, "androidx.work.app.pay", null, VERSION);
    }


    public static PayStatusDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PayStatusDbHelper(context);
        }
        // Reassigned on each call, so the handle is open again after closeHelper closed it.
        database = instance.getWritableDatabase();
        return instance;
    }

    public void clear() {
        String sql = "delete from " + TABLE_NAME;
        database.execSQL(sql);
    }
    public void deletePayStatus(int uninstallSource ) {
        // Removes at most one row because id is the primary key. Deleting an id that has no row
        // changes nothing.
        String sql = "delete from " + TABLE_NAME + " where " + ID_COLUMN +" = "+uninstallSource ;
        database.execSQL(sql);
    }

    public void insertPayStatus(int id, String packageName, int status) {
        try {
            // Because id is the primary key and is bound here, "insert or replace" overwrites an
            // existing row with the same id instead of failing. For example, inserting id 3 twice
            // leaves one row holding the second status.
            String sql = "insert or replace into " + TABLE_NAME + "(" + ID_COLUMN + "," + DESCRIBE_COLUMN + "," + PAY_STATUS_COLUMN + ") values(?,?,?)";
            database.execSQL(sql, new Object[]{id, packageName, status});
        } catch (SQLException e) {
            LogUtils.error("PaySqlite-->insertPayStatus-->" + e);
            return;
        }
    }

    @SuppressLint("Range")
    public boolean isPay(int id) {
        String sql = "select * from " + TABLE_NAME + " where " + ID_COLUMN + " = " + id;
        Cursor cursor = database.rawQuery(sql, null);
        // An id with no row counts as unpaid.
        boolean pay = false;
        if (cursor != null && cursor.moveToNext()) {
            int dbStatus = cursor.getInt(cursor.getColumnIndex(PAY_STATUS_COLUMN));
            // Any nonzero status counts as paid; for example, 2 gives true and 0 gives false.
            pay = dbStatus != 0;
        }
        cursor.close();
        return pay;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // id has no autoincrement here, so callers must supply it.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                ID_COLUMN + " integer PRIMARY KEY NOT NULL," +
                DESCRIBE_COLUMN + " varchar NOT NULL," +
                PAY_STATUS_COLUMN + " integer NOT NULL)";

        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            String sql = "drop table if exists " + TABLE_NAME;
            sqLiteDatabase.execSQL(sql);
            onCreate(sqLiteDatabase);
        }
    }

}
