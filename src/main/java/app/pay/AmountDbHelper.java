/*
 * Keeps an amount string in its own SQLite database and returns a fixed fallback when no row
 * exists. getInstance creates the shared helper once and, on every call, refreshes the static
 * database handle that clear, insertAmount and queryAmount all use. getInstance must therefore run
 * before any of those methods. Upgrades drop and recreate the table, which discards stored rows.
 */
package app.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AmountDbHelper  extends SQLiteOpenHelper {

    /**
     * Process-wide helper, created lazily. It stays set after the helper is closed, so later
     * getInstance calls reuse it.
     */
    public static AmountDbHelper instance;
    /**
     * Handle shared by the instance methods. Each getInstance call reassigns it, and the database
     * is reopened if close was called.
     */
    public static SQLiteDatabase database;
    public static final int VERSION = 2;
    public static final String
            TABLE_NAME = "Amount",
            ID_COLUMN = "id",
            MONEY_COLUMN = "money";

    public AmountDbHelper(Context context) {
        super(context, "androidx.work.buy.Amount", null, VERSION);
    }

    public static AmountDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AmountDbHelper(context);
        }
        // Runs on every call, not only the first, so a handle closed by close() is replaced before
        // the instance methods use it.
        database = instance.getWritableDatabase();
        return instance;
    }

    public void clear() {
        String sql = "delete from " + TABLE_NAME;
        database.execSQL(sql);
    }

    public void insertAmount(String amount) {
        try {
            // The id column autoincrements and is not supplied, so each insert adds a new row
            // rather than replacing one. Rows build up until clear runs.
            String sql = "insert or replace into " + TABLE_NAME + "(" + MONEY_COLUMN + ") values(?)";
            database.execSQL(sql, new Object[]{amount});
        } catch (SQLException e) {
            throw new SQLException();
        }
    }

    @SuppressLint("Range")
    public String queryAmount() {
        String sql = "select * from " + TABLE_NAME;
        Cursor cursor = database.rawQuery(sql, null);
        // Returned unchanged when the table has no rows.
        String amount = "6.03";
        // Reads whichever row the query yields first. With several stored rows, that is not
        // necessarily the one inserted last.
        if (cursor != null && cursor.moveToNext()) {
            amount = cursor.getString(cursor.getColumnIndex(MONEY_COLUMN));
        }
        cursor.close();

        return amount;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                ID_COLUMN + " integer PRIMARY KEY AUTOINCREMENT," +
                MONEY_COLUMN + " varchar NOT NULL)";

        sqLiteDatabase.execSQL(sql);
    }

    /**
     * Any version increase drops the table and recreates it, so stored amounts are lost; for
     * example, moving from version 1 to 2 empties it.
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
