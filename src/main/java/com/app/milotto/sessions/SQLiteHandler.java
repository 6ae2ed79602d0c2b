/*
 * Keeps signed-in users in a one-table SQLite database so screens can find the current user id
 * without asking the server: addUser appends a row and getUserId reads back the newest one.
 */
package com.app.milotto.sessions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHandler extends SQLiteOpenHelper {

    public SQLiteHandler(Context context) {
        super(context, "milotto", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (mobile TEXT, uid TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addUser(String mobile, String uid) {
        ContentValues values = new ContentValues();
        values.put("mobile", mobile);
        values.put("uid", uid);
        // Rows are never replaced, so signing in again adds another row, even for the same mobile.
        getWritableDatabase().insert("user", null, values);
    }

    public String getUserId() {
        // Ordering by rowid descending with LIMIT 1 picks the most recently inserted user; an
        // empty table gives null. The try block closes the cursor on every path.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT uid FROM user ORDER BY rowid DESC LIMIT 1", null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
