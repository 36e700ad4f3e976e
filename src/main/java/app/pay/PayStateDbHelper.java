/*
 * Stores an integer pay state in its own SQLite database and reads it back as a boolean.
 * getInstance builds the single helper once and resets the static database handle on each call.
 * The instance methods depend on that handle, so getInstance must come first. An empty table reads
 * as true, and a schema upgrade drops and recreates the table.
 */
package app.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.LogUtils;

public class PayStateDbHelper extends SQLiteOpenHelper {


    public static PayStateDbHelper instance;
    public static SQLiteDatabase database;
    public static final int VERSION = 1;
    public static final String
            TABLE_NAME = "PayState",
            ID_COLUMN = "id",
            PAY_STATE_COLUMN = "pay_state";


    public PayStateDbHelper(Context context) {
        super(context, "androidx.work.pay.state", null, VERSION);
    }

    public static PayStateDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PayStateDbHelper(context);
        }
        // Refreshed on every call, so a handle closed through DbHelperRegistry.closeHelper is open
        // again.
        database = instance.getWritableDatabase();
        return instance;
    }


    public void clear() {
        String sql = "delete from " + TABLE_NAME;
        database.execSQL(sql);
    }

    public void insertPayState(int payState) {
        try {
            // No id is bound, so the autoincrement key makes every call add a row. Earlier rows
            // stay until clear runs.
            String sql = "insert or replace into " + TABLE_NAME + "(" + PAY_STATE_COLUMN + ") values(?)";
            database.execSQL(sql, new Object[]{payState});
        } catch (SQLException e) {
            // Failures are logged and swallowed, so callers cannot tell that a write failed.
            LogUtils.error("PaySqlite-->insertPayStatus-->" + e);
            return;
        }
    }


    @SuppressLint("Range")
    public boolean queryPayState() {
        String sql = "select * from " + TABLE_NAME;
        Cursor cursor = database.rawQuery(sql, null);
        // Default for an empty table: no stored state reads as true.
        boolean pay = true;
        if (cursor != null && cursor.moveToNext()) {
            int puyState = cursor.getInt(cursor.getColumnIndex(PAY_STATE_COLUMN));
            // Any nonzero value maps to true; for example, 0 gives false and 1 or -1 give true.
            pay = puyState != 0;
        }
        cursor.close();
        return pay;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                ID_COLUMN + " integer PRIMARY KEY AUTOINCREMENT," +
                PAY_STATE_COLUMN + " integer NOT NULL)";

        sqLiteDatabase.execSQL(sql);
    }

    /**
     * Only a version increase triggers the drop and recreate, and stored states are lost when it
     * does.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            String sql = "drop table if exists " + TABLE_NAME;
            sqLiteDatabase.execSQL(sql);
            onCreate(sqLiteDatabase);
        }
    }

}
