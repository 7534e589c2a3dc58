package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseHelper extends SQLiteOpenHelper {
    private static String TAG = "padhyalu"; // Tag just for the LogCat window
    //destination path (location) of our database on device
    private static String DB_PATH = "";
    private static String DB_NAME = "padhyalu";// Database name
    private SQLiteDatabase database;
    private final Context context; // Context

    public AssetDatabaseHelper(Context context) {
        // Version 1 with empty onCreate and onUpgrade: tables come only from the asset copy, and
        // no upgrade step ever runs.
        super(context, DB_NAME, null, 1);// 1 is the database version
        // DB_PATH is static and set by each constructor, so every path built below needs a helper
        // to have been constructed first. The most recently constructed helper sets the value for
        // all of them.
        DB_PATH = context.getApplicationInfo().dataDir + "/databases/";

        this.context = context;
    }


    // Check database already exist or not
    private boolean databaseExists() {
        // Only existence is checked. Any file already at this path, even an empty one, prevents
        // the asset copy.
        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }

    //Copies database from local assets-folder to the just created empty database in the
    //system folder, from where it can be accessed and handled.
    private void copyDatabase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DB_NAME);
        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream; both streams are closed when the copy ends or fails
        try (myInput; OutputStream myOutput = new FileOutputStream(outFileName)) {

            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop. Each pass writes only the bytes
            // actually read.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }
    }

    @Override
    public synchronized void close() {
        // Closes the handle from openDatabase first, because super.close closes only the database
        // the helper itself opened.
        if (database != null) database.close();

        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Creates a empty database on the system
     * If database does not exist within the application, it will call copyDatabase(),
     * which will copy our database from the assets-folder.
     */
    public void createDatabase() throws IOException {

        //If database not exists copy it from the assets
        boolean mDataBaseExist = databaseExists();
        // getReadableDatabase creates the databases directory and an empty file. Closing it before
        // the copy means no open handle holds the file while it is overwritten.
        if (!mDataBaseExist) {
            //Calling this method creates an empty database on the default
            //system path of your application,
            //so we are going to be able to overwrite that
            //database with our database.
            this.getReadableDatabase();

            this.close();

            try {
                // this method will copy a database from assets to the empty-database that we created on the previous working line of code.
                copyDatabase();
                Log.e(TAG, "createDatabase database created");
            } catch (IOException mIOException) {
                // A copy failure surfaces as an Error, not as an IOException, which it keeps as its cause.
                throw new Error("ErrorCopyingDataBase", mIOException);
            }
        }
    }

    public boolean openDatabase() {
        String myPath = DB_PATH + DB_NAME;
        // CREATE_IF_NECESSARY makes an empty database when the file is missing, so this succeeds
        // even if the asset copy never ran.
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return database != null;
    }

}
