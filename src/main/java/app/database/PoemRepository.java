/*
 * Reads the Poems table from a database that the helper copies from the app's assets. Callers
 * first call createDatabase, which copies the file only when it is missing, and then open;
 * queryPoems reads the database field, which only open sets. Both setup methods return this, so
 * the calls can be chained.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;

public class PoemRepository {
    Context context;
    AssetDatabaseHelper helper;
    SQLiteDatabase database;

    public PoemRepository(Context context) {
        this.context = context;
        helper = new AssetDatabaseHelper(context);
    }

    public void close() {
        helper.close();
    }

    public PoemRepository createDatabase() {
        try {
            helper.createDatabase();
            return this;
        } catch (IOException e) {
            Log.e("error", e.toString() + "  UnableToCreateDatabase");
            // An IOException is logged and turned into an Error that does not keep it as its
            // cause.
            throw new Error("UnableToCreateDatabase");
        }
    }


    public Cursor queryPoems() {
        try {
            String sql = "select  *  from Poems";
            // The caller owns the returned cursor; it is moved onto the first row, or past the end
            // when the table is empty.
            Cursor c = database.rawQuery(sql, null);
            if (c != null)
                c.moveToNext();
            return c;
        } catch (SQLException e) {
            Log.e("ccc", "getTestData >>" + e.toString());
            throw e;
        }
    }


    public PoemRepository open() {
        try {
            // The direct open creates the file if needed; helper.close then releases that handle
            // before getReadableDatabase opens the one this class keeps.
            helper.openDatabase();
            helper.close();
            database = helper.getReadableDatabase();
            return this;
        } catch (SQLException e) {
            Log.e("error", "open >>" + e.toString());
            throw e;
        }
    }

}
