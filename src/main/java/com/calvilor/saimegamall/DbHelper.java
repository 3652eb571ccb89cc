package com.calvilor.saimegamall;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database of the product ids the user has opened, read back for the recently viewed list.
 */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        super(context, "saimegamall.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE viewed (id INTEGER PRIMARY KEY AUTOINCREMENT, itemid TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Records an opened product id once; opening it again keeps the one row.
     */
    public void insertItemId(String itemId) {
        ContentValues values = new ContentValues();
        values.put("itemid", itemId);
        getWritableDatabase().insertWithOnConflict("viewed", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * The recorded ids joined with commas, e.g. "4,9"; "" when none is recorded.
     */
    public String getItemIds() {
        Cursor cursor = getReadableDatabase().query("viewed", new String[]{"itemid"}, "itemid IS NOT NULL", null, null, null, "id");
        String ids = "";
        while (cursor.moveToNext()) {
            ids += (ids.equals("") ? "" : ",") + cursor.getString(0);
        }
        cursor.close();
        return ids;
    }
}
