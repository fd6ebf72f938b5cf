/*
 * Reference-counted access to one SQLiteDatabase. initialize (re)binds the helper and resets the
 * count, and getInstance throws until it has run. Each openDatabase adds one to the count and
 * reopens through the helper when the database is missing or closed, and each closeDatabase takes
 * one away and closes at zero. create and getHelper return the instance; getDatabase and
 * getWritableDatabase count as opens; close and release count as closes.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One shared connection to the app database, opened on the first openDatabase and closed when
 * the last user calls closeDatabase.
 */
public class DatabaseManager {

    private static DatabaseManager instance;

    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private int openCounter;

    public static synchronized void initialize(SQLiteOpenHelper helper) {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        instance.helper = helper;
        // Reinitializing drops the held database reference and zeroes the count, so the next open
        // gets a database from the new helper.
        instance.database = null;
        instance.openCounter = 0;
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName()
                    + " is not initialized, call initialize(..) method first.");
        }
        return instance;
    }

    public static DatabaseManager create() {
        return getInstance();
    }

    public static DatabaseManager getHelper() {
        return getInstance();
    }

    public synchronized SQLiteDatabase openDatabase() {
        // Every call counts, even when it reuses the open database: two opens and one close leave
        // it open, and a second close shuts it.
        openCounter++;
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        // The guard keeps the count at zero when closes outnumber opens.
        if (openCounter > 0) {
            openCounter--;
        }
        if (openCounter == 0 && database != null && database.isOpen()) {
            database.close();
            database = null;
        }
    }

    public SQLiteDatabase getDatabase() {
        // Counts as an open, so each call needs a matching close.
        return openDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        return openDatabase();
    }

    public void close() {
        closeDatabase();
    }

    public void release() {
        closeDatabase();
    }
}
