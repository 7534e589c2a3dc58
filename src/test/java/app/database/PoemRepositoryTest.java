package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Exercises the repository against the real database path in the app's database directory.
 * onTheFile opens or creates that file directly and changes it before the repository runs. The
 * tests show that createDatabase leaves an existing file untouched, that queryPoems returns a
 * cursor already on its first row in the order Morning, Monsoon, Salt, Evening, and that an empty
 * table gives a cursor already past its end.
 */
@RunWith(RobolectricTestRunner.class)
public class PoemRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final File file = context.getDatabasePath("padhyalu");

    private void onTheFile(String sql) {
        // The databases directory may not exist yet, and SQLite cannot create a file inside a
        // missing directory.
        file.getParentFile().mkdirs();
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            db.execSQL(sql);
        }
    }

    @Test
    public void createDatabaseCopiesTheAssetOnlyWhenNoFileIsThere() {
        assertFalse(file.exists());
        new PoemRepository(context).createDatabase().close();
        assertTrue(file.exists());

        // Keeping only row 1 shows that the second createDatabase did not copy the asset again,
        // because a fresh copy would hold all rows.
        onTheFile("delete from Poems where _id > 1");
        PoemRepository repository = new PoemRepository(context).createDatabase().open();
        try (Cursor cursor = repository.queryPoems()) {
            assertEquals(1, cursor.getCount());
            assertEquals("Morning", cursor.getString(cursor.getColumnIndexOrThrow("title")));
        }
        repository.close();
    }

    @Test
    public void queryPoemsStartsOnTheFirstRowAndReachesEveryRow() {
        PoemRepository repository = new PoemRepository(context).createDatabase().open();
        try (Cursor cursor = repository.queryPoems()) {
            assertTrue(cursor.isFirst());
            StringBuilder titles = new StringBuilder();
            for (; !cursor.isAfterLast(); cursor.moveToNext()) {
                titles.append(cursor.getString(cursor.getColumnIndexOrThrow("title"))).append(' ');
            }
            assertEquals("Morning Monsoon Salt Evening ", titles.toString());
        }
        repository.close();
    }

    @Test
    public void queryPoemsOnAnEmptyTableIsPastTheEnd() {
        // The file now exists with an empty table, so createDatabase skips the copy and queryPoems
        // runs on zero rows.
        onTheFile("create table Poems(_id INTEGER PRIMARY KEY, title TEXT, poem TEXT)");
        PoemRepository repository = new PoemRepository(context).createDatabase().open();
        try (Cursor cursor = repository.queryPoems()) {
            // With no rows the cursor starts after the last row, so a loop like MainActivity's
            // runs zero times.
            assertTrue(cursor.isAfterLast());
        }
        repository.close();
    }
}
