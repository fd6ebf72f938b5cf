/*
 * Prepares a SQLite database file that lives at databaseDirectory + DATABASE_NAME and opens it by
 * path, and builds the key and hash strings stored with its rows. prepareDatabase first calls
 * databaseExists, which records the file's stored version in databaseVersion. If that version is
 * below DATABASE_VERSION, prepareDatabase applies one schema step at a time until the version
 * reaches it. If the file cannot be opened, it lets SQLiteOpenHelper create a database and then
 * copies the bundled asset over the path. openDatabase then opens the same path into the public
 * database field, and close releases it together with any handle the helper opened itself.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.twmacinta.util.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Although it extends SQLiteOpenHelper, its onCreate and onUpgrade only log; all schema work
 * happens in prepareDatabase on a connection opened directly by path, so the helper's own version
 * bookkeeping plays no part in upgrades.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Target schema version. prepareDatabase upgrades any file whose stored version is lower than
     * this, and its last step ends at exactly 66; the same number is also given to the
     * SQLiteOpenHelper constructor.
     */
    private static final int DATABASE_VERSION = 66;

    public static String logTag = "DatabaseHelper";

    /**
     * Read once when the class loads. Every path in this class is this string joined directly to
     * DATABASE_NAME with no separator added, so it has to end with a path separator for the result
     * to name a file inside the directory.
     */
    public static String databaseDirectory = AppConfig.getDatabaseDirectory();

    /**
     * Serves three roles: the asset name read in copyAssetDatabase, the file name on disk and the
     * name handed to SQLiteOpenHelper.
     */
    public static String DATABASE_NAME = "UserDatabaseAndroid.sql";

    /**
     * Joins userId, AppConfig.SEPARATOR, key and AppConfig.SUFFIX in that order.
     * rehashUserAndBookData passes the result as the key argument to AesCrypto.encrypt, using the
     * column name as key. For example, buildKey(u, "time_stamp") gives u + SEPARATOR +
     * "time_stamp" + SUFFIX, which differs per user and per column.
     */
    public static String buildKey(String userId, String key) {
        return userId + AppConfig.SEPARATOR + key + AppConfig.SUFFIX;
    }

    /**
     * Builds the text to hash as username, separator, then book_id, validThroughDate and sample
     * written back to back with nothing between them, then the suffix, and returns its MD5 digest
     * as hex. For example, book 12 with an empty date and sample 0 hashes username + SEPARATOR +
     * "120" + SUFFIX.
     */
    public static String computeValidationHash(String username, int book_id, String validThroughDate, int sample) {
        String hashTemp = username + AppConfig.SEPARATOR + book_id + validThroughDate + sample + AppConfig.SUFFIX;
        MD5 md5 = new MD5();

        try {
            // Passing null selects the library's default handling of the string's encoding. The
            // only failure declared is UnsupportedEncodingException; it is printed and not
            // rethrown, so the method still returns asHex() instead of failing.
            md5.Update(hashTemp, null);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Write MD5 as Hex String.
        return md5.asHex();

    }

    /**
     * Set only by openDatabase and closed by close(). In prepareDatabase a local variable with the
     * same name shadows it, so the upgrade connection never lands in this field.
     */
    public SQLiteDatabase database;

    public final Context context;
    /**
     * Holds 0 until databaseExists overwrites it with the version stored in the file.
     * prepareDatabase then advances it after each upgrade step, and its value selects which step
     * runs next.
     */
    public int databaseVersion = 0;

    /**
     * Only records the name, version and context; no file is opened or created here. The null
     * argument selects the default cursor factory.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Builds a helper on the application context and opens the file by path at once, so the
     * returned helper's database field is ready to use. The caller owns that open handle and
     * releases it with close(). openDatabase does not create a missing file, so prepareDatabase
     * has to have produced it beforehand.
     */
    public static DatabaseHelper getWritableHelper() { DatabaseHelper helper = new DatabaseHelper(GlobalVariables.getAppContext()); helper.openDatabase(); return helper; }

    /**
     * Checks columnExists first, so a step that is run again after being interrupted part way
     * skips the columns it already added and does not fail on a duplicate column. initialValue is
     * placed into the SQL as raw text. For example, ("users", "sharp_mode", "integer", "0") runs
     * ALTER TABLE users ADD sharp_mode integer DEFAULT 0, and "NULL" gives a null default.
     */
    public void addColumn(String tableName, String columnName, String type, String initialValue, SQLiteDatabase db) {
        //if the column already exist, don't add again
        boolean columnIsExisted = columnExists(columnName, tableName, db);
        GlobalVariables.logTagged(logTag, "before addDatabaseColumn column exist: " + columnIsExisted);
        if (!columnIsExisted)
        {
            db.execSQL("ALTER TABLE " + tableName + " ADD " + columnName + " " + type + " DEFAULT " + initialValue);
            // This second check only feeds the log line below; the method returns nothing and does
            // not report whether the ALTER took effect.
            columnIsExisted = columnExists(columnName, tableName, db);
            GlobalVariables.logTagged(logTag, "addDatabaseColumn success: " + columnIsExisted);
        }
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder,  from where it can be accessed and
     * handled.
     * This is done by transferring bytes in a stream.
     * */
    public final void copyAssetDatabase() throws IOException {
        GlobalVariables.logTagged(logTag, "copyDatabase");
        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DATABASE_NAME);
        GlobalVariables.logPair(logTag, "open database from asset");
        // Path to the just created empty db
        String outFileName = databaseDirectory + DATABASE_NAME;

        // This is the same path that databaseExists and openDatabase use. FileOutputStream
        // truncates any file already there, so the asset bytes replace the empty database the
        // helper may have created at that path.
        GlobalVariables.logPair(logTag, "outFileName :" + outFileName);
        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        GlobalVariables.logPair(logTag, "create database into data directory");

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop. Writing only length bytes keeps
        // the final short chunk exact; for example, a 2500-byte asset is copied as 1024, 1024 and
        // 452 bytes.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        // An IOException from read or write propagates to the caller, and prepareDatabase turns it
        // into an Error.
        myOutput.close();
        myInput.close();

    }

    /**
     * Two separate connections may be open: the by-path handle from openDatabase, and any handle
     * SQLiteOpenHelper opened itself, for example through getReadableDatabase. The first is closed
     * here and super.close() closes the second. The field is not reset to null afterwards.
     */
    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();

        }
        super.close();
    }

    /**
     * Removes the file at the shared path. After that, databaseExists can no longer open it, so
     * the next prepareDatabase copies the asset again.
     */
    public void deleteDatabaseFile()
    {
        String outFileName = databaseDirectory + DATABASE_NAME;
        GlobalVariables.deleteFileSafely(new File(outFileName));
    }

    /**
     * NO_LOCALIZED_COLLATORS is the only flag, and OPEN_READWRITE is zero, so the file opens
     * read-write but is not created if missing; a missing file makes the call throw. Opening by
     * path also bypasses the helper's onCreate and onUpgrade callbacks.
     */
    public void openDatabase()
    {
        String outFileName = databaseDirectory + DATABASE_NAME;
        GlobalVariables.logTagged(logTag, "Open the database ");
        database = SQLiteDatabase.openDatabase(outFileName, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    /**
     * Runs in two phases: it upgrades a file that opens and whose version is below
     * DATABASE_VERSION, then copies the asset if no openable file exists. Both phases depend on
     * databaseExists having set databaseVersion from the file.
     */
    public void prepareDatabase() throws IOException {

        GlobalVariables.logTagged(logTag, "onCreate database at 1st line");

        // This call is the only place databaseVersion receives the on-disk value, so it has to
        // come before the version comparison below. A file that cannot be opened skips the upgrade
        // phase entirely.
        boolean exist = databaseExists();
        GlobalVariables.logTagged(logTag, "createDatabase");
        if (exist) {
            //if the database is existed
            GlobalVariables.logTagged(logTag, "db exists: " + databaseDirectory + DATABASE_NAME + ", db version: " + databaseVersion);

            // if new version is higher than old version.
            if (DATABASE_VERSION > databaseVersion)
            {
                // A file whose stored version is 0 also passes this test, but none of the steps
                // below matches 0, so it passes through unchanged and is only closed.
                GlobalVariables.logPairAlt(logTag, "Database version higher than old.");
                String outFileName = databaseDirectory + DATABASE_NAME;
                // This local handle is separate from the field and is closed in the finally block
                // even if a step throws. Because each step saves its version with setVersion as
                // soon as its changes are made, a failure leaves the file at the last completed
                // version, and the next call resumes from there.
                SQLiteDatabase database = SQLiteDatabase.openDatabase(outFileName, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                try {

                    // Every step is a plain if on an exact version rather than an else-if, so one
                    // call falls through all later steps. For example, a file at version 20 runs
                    // the steps for 20 through 65 in order and ends at 66.
                    if (databaseVersion == 1)
                    {
                        GlobalVariables.logPair(logTag, "Upgreade database to ver. 2");
                        database.execSQL("DROP TABLE IF EXISTS android_metadata");
                        // Both assignments are needed: the field decides which if matches next,
                        // and setVersion stores the number in the file header, where
                        // databaseExists reads it on the next launch.
                        databaseVersion = 2;
                        database.setVersion(2);

                    }

                    // Versions 2 to 7 need no schema changes, so each of them jumps straight to 8.
                    if (databaseVersion >= 2 && databaseVersion < 8) {
                        databaseVersion = 8;
                        database.setVersion(8);
                    }
                    if (databaseVersion == 8) {
                        GlobalVariables.logPair(logTag, "Upgreade database to ver. 9");
                        // The collections table is dropped before being recreated, so any rows it
                        // held are discarded. SQLite applies the ON DELETE and ON UPDATE cascades
                        // only on connections where foreign-key enforcement is switched on.
                        database.execSQL("DROP TABLE IF EXISTS collections");
                        database.execSQL("CREATE TABLE collections ("
                                + "collection_id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
                                + "user_name text NOT NULL,"
                                + "collection_name text NOT NULL DEFAULT \"my new collection\","
                                + "CONSTRAINT fk_user_name FOREIGN KEY (user_name) REFERENCES users (user_name) ON DELETE CASCADE ON UPDATE CASCADE)");
                        // Existing book rows read collection_id 0 once the column is added.
                        addColumn("mybooks", "collection_id", "integer", "0", database);
                        databaseVersion = 9;
                        database.setVersion(9);
                    }
                    if (databaseVersion == 9) {
                        // SQL for remember which user is enabling sharp mode or not
                        GlobalVariables.logPair(logTag, "Upgreade database to ver. 10");
                        // by default, sharp mode will be disabled. (0 = false, 1 = true)
                        addColumn("users", "sharp_mode", "integer", "0", database);
                        databaseVersion = 10;
                        database.setVersion(10);
                    }
                    if (databaseVersion == 10) {
                        GlobalVariables.logPair(logTag, "Upgreade database to ver. 11");
                        // Passing the text "NULL" makes the SQL read DEFAULT NULL, so existing
                        // users get null in bundleType.
                        addColumn("users", "bundleType", "integer", "NULL", database);
                        databaseVersion = 11;
                        database.setVersion(11);
                    }
                    if (databaseVersion == 11) {
                        GlobalVariables.logPair(logTag, "Upgreade database to ver. 12");
                        addColumn("mybooks", "related_book", "text", "NULL", database);
                        addColumn("mybooks", "related_score", "text", "NULL", database);

                        databaseVersion = 12;
                        database.setVersion(12);
                    }

                    if (databaseVersion == 12) {
                        GlobalVariables.logPair(logTag, "Upgreade database to ver. 13");
                        addColumn("users", "orientation", "integer", "0", database);
                        databaseVersion = 13;
                        database.setVersion(13);
                    }

                    if (databaseVersion == 13) {
                        GlobalVariables.logPair(logTag, "Upgreade database to ver. 14");
                        addColumn("users", "showFilter", "integer", "0", database);

                        addColumn("mybooks", "subs_id", "integer", "NULL", database);
                        addColumn("mybooks", "subs_name", "text", "NULL", database);

                        // SQL for wishlist
                        database.execSQL("DROP TABLE IF EXISTS wishlist");
                        // The composite primary key allows one wishlist row per user and book
                        // pair. A second insert for the same pair fails unless the insert names a
                        // conflict resolution.
                        database.execSQL("CREATE TABLE wishlist (" +
                                "user_name Varchar(100,0) NOT NULL," +
                                "book_id integer NOT NULL," +
                                "naiin_id Varchar," +
                                "book_name Varchar(255,0)," +
                                "author Varchar(255,0)," +
                                "publisher_id integer," +
                                "publisher_name Varchar(255,0)," +
                                "category_id Smallint," +
                                "category_name Varchar," +
                                "has_struct Boolean," +
                                "file_type Varchar," +
                                "add_date Varchar," +
                                "PRIMARY KEY(user_name,book_id)" +
                                ")");

                        // add book_id_offset column in Mybooks table
                        addColumn("mybooks", "book_id_offset", "integer", "0", database);

                        databaseVersion = 14;
                        database.setVersion(14);
                    }

                    if (databaseVersion == 14) {
                        // set preference of the whether I'm displaying list or not.
                        GlobalVariables.logPair(logTag, "Upgreade database to ver. 15");
                        // Existing users receive -1 here, while most other integer flags in this
                        // chain default to 0 or 1.
                        addColumn("users", "show_as_list", "integer", "-1", database);
                        databaseVersion = 15;
                        database.setVersion(15);
                    }
                    if (databaseVersion == 15) {
                        GlobalVariables.logPair(logTag, "Upgreade database to ver. 16");
                        addColumn("users", "device_token", "text", "NULL", database);
                        addColumn("mybooks", "invert_read_direction", "integer", "0", database);
                        databaseVersion = 16;
                        database.setVersion(16);
                    }
                    if (databaseVersion == 16) {
                        GlobalVariables.logPair(logTag, "Upgreade database to ver. 17");
                        addColumn("users", "mobile_network_ignored", "integer", "0", database);
                        databaseVersion = 17;
                        database.setVersion(17);
                    }
                    if (databaseVersion == 17) {
                        GlobalVariables.logPair(logTag, "Upgrade database to ver. 18");
                        addColumn("mybooks", "valid_through_date", "text", "NULL", database);
                        addColumn("mybooks", "valid_through_validation", "text", "NULL", database);
                        // The two blob columns added here are filled for every user by
                        // rehashUserAndBookData just below, so the columns have to exist before
                        // that call.
                        addColumn("users", "time_stamp", "blob", "NULL", database);
                        addColumn("users", "time_diff", "blob", "NULL", database);

                        // The rewrite goes through the connection that
                        // DatabaseManager.getInstance().getDatabase() returns, not through the
                        // local upgrade handle. It therefore depends on that connection seeing the
                        // four columns just added. The version is saved only after it returns.
                        rehashUserAndBookData();

                        databaseVersion = 18;
                        database.setVersion(18);
                    }
                    if (databaseVersion == 18) {
                        GlobalVariables.logPair(logTag, "Upgrade database to ver. 19");
                        addColumn("users", "isFacebookMatched", "integer", "0", database);
                        addColumn("users", "isAllowFacebookToPost", "integer", "1", database);
                        addColumn("users", "allowFacebookShow", "integer", "1", database);
                        databaseVersion = 19;
                        database.setVersion(19);
                    }
                    if (databaseVersion == 19) {
                        GlobalVariables.logPair(logTag, "Upgrade database to ver. 20");
                        addColumn("users", "display_name", "text", "NULL", database);
                        addColumn("users", "is_sync_reading_page", "integer", "0", database);

                        databaseVersion = 20;
                        database.setVersion(20);
                    }
                    if (databaseVersion == 20) {
                        database.execSQL("DROP TABLE IF EXISTS checkupdate");

                        // patch is the sole column and the primary key, so each patch name can be
                        // stored at most once.
                        database.execSQL("CREATE TABLE " + "checkupdate (" +
                                "patch Varchar(100,0) NOT NULL," +
                                "PRIMARY KEY(patch)" +
                                ")"); //check updated table

                        addColumn("users", "default_theme_id", "integer", "NULL", database);
                        addColumn("users", "selected_theme_id", "integer", "NULL", database);

                        database.execSQL("DROP TABLE IF EXISTS themes");

                        // themes is dropped and recreated, so existing theme rows are discarded.
                        // Its key (user_name, theme_id) keeps one row per theme per user.
                        database.execSQL("CREATE TABLE themes (" +
                                "user_name Varchar(100,0) NOT NULL," +
                                "theme_id integer NOT NULL," +
                                "theme_edition integer NOT NULL," +
                                "theme_info text ," +
                                "theme_modify text ," +
                                "PRIMARY KEY(user_name, theme_id) );");

                        // Both tables and both users columns of this step are in place before the
                        // version moves to 21.
                        databaseVersion = 21;

                        database.setVersion(21);
                    }

                    if (databaseVersion == 21) {
                        addColumn("users", "is_sync_reading_page_enabled", "integer", "1", database);
                        databaseVersion = 22;
                        database.setVersion(22);
                    }

                    if (databaseVersion == 22) {
                        addColumn("mybooks", "book_thumbnail_path", "text", "NULL", database);
                        databaseVersion = 23;
                        database.setVersion(23);
                    }

                    if (databaseVersion == 23) {
                        addColumn("users", "language_mode", "integer", "0", database);

                        // add column for supporting alternative version
                        addColumn("mybooks", "alter_is_available", "integer", "0", database);
                        addColumn("mybooks", "alter_file_type", "text", "NULL", database);
                        addColumn("mybooks", "alter_book_file_size", "integer", "-1", database);
                        addColumn("mybooks", "alter_sample_file_size", "integer", "-1", database);
                        addColumn("mybooks", "alter_book_edition", "integer", "-1", database);
                        addColumn("mybooks", "alter_pack_size", "integer", "-1", database);
                        addColumn("mybooks", "alter_page_count", "integer", "-1", database);
                        addColumn("mybooks", "is_use_alter", "integer", "-1", database);
                        // Unlike the numeric defaults around it, this text default carries its own
                        // double quotes, so the SQL reads DEFAULT "0".
                        addColumn("mybooks", "last_open_date_alter", "text", "\"0\"", database);

                        // add column for supporting of TOC
                        addColumn("mybooks", "toc_ver", "integer", "0", database);

                        // support for series
                        addColumn("mybooks", "series_id", "integer", "0", database);
                        addColumn("mybooks", "series_name", "text", "NULL", database);
                        addColumn("mybooks", "series_issue_id", "integer", "0", database);

                        databaseVersion = 24;
                        database.setVersion(24);
                    }

                    if (databaseVersion == 24) {
                        addColumn("users", "the_one_email", "text", "NULL", database);
                        addColumn("users", "the_one_customer_mobile_id", "text", "NULL", database);
                        addColumn("users", "allow_google_analytics", "integer", "1", database);

                        databaseVersion = 25;
                        database.setVersion(25);
                    }

                    if (databaseVersion == 25) {
                        addColumn("mybooks", "toc", "text", "NULL", database);

                        databaseVersion = 26;
                        database.setVersion(26);
                    }

                    if (databaseVersion == 26) {
                        addColumn("mybooks", "alter_enc_optkey", "blob", "NULL", database);

                        databaseVersion = 27;
                        database.setVersion(27);
                    }

                    if (databaseVersion == 27) {
                        addColumn("mybooks", "allow_capture_code", "text", "NULL", database);

                        databaseVersion = 28;
                        database.setVersion(28);
                    }

                    if (databaseVersion == 28) {
                        // keychain has no primary key or unique constraint, so the same name may
                        // appear in several rows.
                        database.execSQL("CREATE TABLE keychain (" +
                                "name TEXT NOT NULL," +
                                "value BLOB)");

                        databaseVersion = 29;
                        database.setVersion(29);
                    }

                    if (databaseVersion == 29) {
                        addColumn("users", "current_category", "text", "NULL", database);

                        databaseVersion = 30;
                        database.setVersion(30);
                    }

                    if (databaseVersion == 30) {
                        // reading_date is part of the primary key, so one book can hold a row for
                        // each distinct date string per user.
                        database.execSQL("DROP TABLE IF EXISTS \"reading_history\";");
                        database.execSQL(
                                "CREATE TABLE \"reading_history\" ("
                                        + "\"user_name\" text NOT NULL,"
                                        + "\"book_id\" integer NOT NULL,"
                                        + "\"reading_date\" text NOT NULL,"
                                        + "PRIMARY KEY(\"user_name\",\"book_id\",\"reading_date\")"
                                        + ");"
                        );

                        databaseVersion = 31;
                        database.setVersion(31);
                    }

                    if (databaseVersion == 31) {
                        // add column to keep currently reading page
                        addColumn("mybooks", "current_page_position", "text", "NULL", database);

                        databaseVersion = 32;
                        database.setVersion(32);
                    }

                    if (databaseVersion == 32) {
                        // add column to keep page we should refresh double page of pdf and epub
                        addColumn("users", "refresh_pdf_page", "integer", "10", database);
                        addColumn("users", "refresh_epub_page", "integer", "20", database);
                        databaseVersion = 33;
                        database.setVersion(33);
                    }

                    if (databaseVersion == 33) {
                        // add columns to keep pdf start and end positions
                        addColumn("mybooks", "pdf_start", "integer", "0", database);
                        addColumn("mybooks", "pdf_end", "integer", "0", database);
                        databaseVersion = 34;
                        database.setVersion(34);
                    }

                    if (databaseVersion == 34) {
                        // add column to keep setting for epub reader that indicate alignment of words
                        addColumn("users", "epubAlignment", "integer", "0", database);
                        databaseVersion = 35;
                        database.setVersion(35);
                    }

                    if (databaseVersion == 35) {
                        addColumn("users", "pdf_invert_background", "integer", "0", database);
                        databaseVersion = 36;
                        database.setVersion(36);
                    }
                    if (databaseVersion == 36) {
                        // add column to keep parent package
                        addColumn("mybooks", "parent_package_book_id", "integer", "0", database);

                        databaseVersion = 37;
                        database.setVersion(37);
                    }
                    if (databaseVersion == 37) {
                        addColumn("mybooks", "expire_type", "text", "NULL", database);

                        databaseVersion = 38;
                        database.setVersion(38);
                    }
                    if (databaseVersion == 38) {
                        // show_hint_drawer_enable: 0: no, 1: yes
                        addColumn("users", "show_hint_drawer_enable", "integer", "1", database);
                        databaseVersion = 39;
                        database.setVersion(39);
                    }
                    if (databaseVersion == 39) {
                        // is_line_match: 0: no, 1: yes
                        addColumn("users", "is_line_match", "integer", "0", database);
                        databaseVersion = 40;
                        database.setVersion(40);
                    }
                    if (databaseVersion == 40) {
                        // public ip address
                        addColumn("users", "public_ip_address", "text", "NULL", database);
                        addColumn("users", "public_ip_capture_datetime", "text", "NULL", database);
                        databaseVersion = 41;
                        database.setVersion(41);
                    }
                    if (databaseVersion == 41) {
                        addColumn("users", "autocrop_enable", "integer", "0", database);
                        addColumn("users", "lock_y_enable", "integer", "0", database);
                        databaseVersion = 42;
                        database.setVersion(42);
                    }
                    if (databaseVersion == 42) {

                        // mycart is keyed by _id alone rather than by user. Several columns are
                        // NOT NULL without a default, so every insert has to supply them.
                        database.execSQL("CREATE TABLE mycart (" +
                                "user_name Varchar(100,0) NOT NULL," +
                                "book_id integer NOT NULL," +
                                "book_name Varchar(255,0)," +
                                "author Varchar(255,0)," +
                                "publisher_name Varchar(255,0)," +
                                "category_name Varchar," +
                                "book_file_size integer NOT NULL," +
                                "book_edition integer NOT NULL," +
                                "subs_id integer NOT NULL," +
                                "rating double NOT NULL," +
                                "price_cover double NOT NULL," +
                                "price_baht double NOT NULL," +
                                "price_dollar double NOT NULL," +
                                "has_subs_package integer DEFAULT 0," +
                                "article_code Varchar(255,0)," +
                                "_id integer NOT NULL,"
                                + "PRIMARY KEY(_id))");

                        databaseVersion = 43;
                        database.setVersion(43);
                    }

                    if (databaseVersion == 43) {
                        addColumn("users", "download_book_queue", "text", "NULL", database);

                        databaseVersion = 44;
                        database.setVersion(44);
                    }

                    if (databaseVersion == 44) {
                        addColumn("users", "meb_coin_status", "integer", "0", database);

                        databaseVersion = 45;
                        database.setVersion(45);
                    }

                    if (databaseVersion == 45) {
                        //save the selected filter
                        addColumn("users", "current_filter_author", "text", "NULL", database);
                        databaseVersion = 46;
                        database.setVersion(46);
                    }

                    if (databaseVersion == 46) {
                        // collections comes either from the step that upgrades version 8 to 9 or
                        // from the copied asset; addColumn skips any of these columns that already
                        // exist.
                        addColumn("collections", "server_collection_id", "text", "NULL", database);
                        addColumn("collections", "books", "text", "NULL", database);
                        databaseVersion = 47;
                        database.setVersion(47);
                    }

                    if(databaseVersion == 47) {
                        addColumn("users","show_page_number_epub","integer","0",database);
                        databaseVersion = 48;
                        database.setVersion(48);
                    }

                    if (databaseVersion == 48){

                        // The primary key (user_name, keyword) allows one row per keyword per
                        // user, and time_stamp is 0 unless set.
                        database.execSQL("DROP TABLE IF EXISTS \"search_history\";");
                        database.execSQL(
                            "CREATE TABLE \"search_history\" ("
                                    + "\"user_name\" text NOT NULL,"
                                    + "\"keyword\" text NOT NULL,"
                                    + "\"time_stamp\" BIGINT(100,0) DEFAULT 0,"
                                    + "PRIMARY KEY(\"user_name\",\"keyword\")"
                                    + ");"
                        );
                        //table for keep pending sync mycloud book id
                        database.execSQL("DROP TABLE IF EXISTS \"mycloud_pending_queue\";");
                        // The primary key allows one pending row per user and book pair.
                        database.execSQL(
                                "CREATE TABLE \"mycloud_pending_queue\" ("
                                        + "\"user_name\" text NOT NULL, "
                                        + "\"book_id\" integer NOT NULL, "
                                        + "PRIMARY KEY(\"user_name\",\"book_id\")"
                                        + ");"
                        );

                        databaseVersion = 49;
                        database.setVersion(49);
                    }

                    if(databaseVersion == 49) {
                        addColumn("collections", "status", "integer", "-1", database);
                        addColumn("collections", "position", "integer", "0", database);
                        addColumn("collections", "edit_date", "text", "NULL", database);

                        addColumn("users", "collection_version", "text", "NULL", database);

                        databaseVersion = 50;
                        database.setVersion(50);
                    }

                    if(databaseVersion == 50) {
                        addColumn("users","use_horizontal_scroll_reader","integer","1", database);
                        databaseVersion = 51;
                        database.setVersion(51);
                    }

                    if(databaseVersion == 51) {
                        addColumn("users","sort_book_series_by","integer","0", database);
                        databaseVersion = 52;
                        database.setVersion(52);
                    }

                    if(databaseVersion == 52) {
                        addColumn("mybooks","audio_chapter_list","text","NULL", database);
                        databaseVersion = 53;
                        database.setVersion(53);
                    }

                    if(databaseVersion == 53) {
                        addColumn("mybooks","audio_chapter_count","integer","0", database);
                        databaseVersion = 54;
                        database.setVersion(54);
                    }

                    if(databaseVersion == 54) {
                        addColumn("users","use_android_download_manager","integer","1", database);
                        databaseVersion = 55;
                        database.setVersion(55);
                    }

                    if(databaseVersion == 55) {
                        addColumn("mybooks","epub_chapter_count","integer","0", database);
                        addColumn("users","use_sync_all_shelf_status","integer","1", database);
                        databaseVersion = 56;
                        database.setVersion(56);
                    }

                    if(databaseVersion == 56) {

                        database.execSQL("DROP TABLE IF EXISTS category_shortcut");

                        // Only primary_id is the key; id and target_id may repeat across rows.
                        database.execSQL("CREATE TABLE category_shortcut (" +
                                "id TEXT NOT NULL," +
                                "target_id integer NOT NULL," +
                                "color Varchar(255,0)," +
                                "enable integer," +
                                "name Varchar(255,0)," +
                                "edit_date TEXT NOT NULL," +
                                "primary_id TEXT NOT NULL," +
                                "PRIMARY KEY(primary_id))");

                        databaseVersion = 57;
                        database.setVersion(57);
                    }

                    if(databaseVersion == 57) {
                        addColumn("mybooks", "book_thumbnail_edition", "integer", "1", database);
                        // This step changes three tables: mybooks, themes and users.
                        addColumn("themes", "themes_level", "integer", "1", database);
                        addColumn("users", "has_meb_coin_transaction", "integer", "0", database);


                        databaseVersion = 58;
                        database.setVersion(58);
                    }

                    if (databaseVersion == 58) {
                        // These columns extend mycart, which exists either from the step that
                        // upgrades version 42 to 43 or from the asset; selected_subs_package
                        // defaults to null.
                        addColumn("mycart", "selected_subs_package", "integer", "NULL", database);
                        addColumn("mycart", "subs_package", "text", "NULL", database);
                        addColumn("mycart", "book_package", "text", "NULL", database);

                        databaseVersion = 59;
                        database.setVersion(59);
                    }

                    if (databaseVersion == 59) {
                        addColumn("users", "news_letter", "integer", "1", database);

                        databaseVersion = 60;
                        database.setVersion(60);
                    }

                    if (databaseVersion == 60) {
                        addColumn("users", "phone", "text", "NULL", database);

                        databaseVersion = 61;
                        database.setVersion(61);
                    }

                    if (databaseVersion == 61) {
                        addColumn("users", "show_horizontal_red_line_pdf", "integer", "0", database);

                        databaseVersion = 62;
                        database.setVersion(62);
                    }

                    if (databaseVersion == 62) {
                        // themes2 repeats the columns of themes and adds theme_level, which
                        // defaults to 1, while theme_modify defaults to null. The older themes
                        // table is left in place.
                        database.execSQL("CREATE TABLE themes2 (" +
                                "user_name Varchar(100,0) NOT NULL," +
                                "theme_id integer NOT NULL," +
                                "theme_edition integer NOT NULL," +
                                "theme_info text , " +
                                "theme_modify text DEFAULT NULL, " +
                                "theme_level integer DEFAULT 1, "
                                + "PRIMARY KEY(user_name, theme_id));");
                        databaseVersion = 63;
                        database.setVersion(63);
                    }

                    // The thumbnail path for cart rows starts as null.
                    if (databaseVersion == 63) {
                        addColumn("mycart", "book_thumbnail_path", "text", "NULL", database);

                        databaseVersion = 64;
                        database.setVersion(64);
                    }
                    if (databaseVersion == 63) {
                        addColumn("mycart", "book_thumbnail_path", "text", "NULL", database);

                        databaseVersion = 64;
                        database.setVersion(64);
                    }

                    if (databaseVersion == 64) {
                        // Existing cart rows start with thumbnail edition 1.
                        addColumn("mycart", "book_thumbnail_edition", "integer", "1", database);

                        databaseVersion = 65;
                        database.setVersion(65);
                    }

                    // This is the last step and ends at DATABASE_VERSION. A new schema change goes
                    // below it as a block matching 66, with DATABASE_VERSION raised to the new
                    // number; if the constant is not raised, the outer check never lets the new
                    // block run.
                    if (databaseVersion == 65) {
                        addColumn("mycart", "book_buying_price", "double", "NULL", database);
                        addColumn("mycart", "book_condition_discount_price", "double", "NULL", database);

                        databaseVersion = 66;
                        database.setVersion(66);
                    }
                } finally {
                    // Closing here still lets any SQLException from a step propagate out of
                    // prepareDatabase, since that exception is unchecked.
                    database.close();
                }
            }
        }

        //check whether the database existed?
        if (!databaseExists()) {
            //copy db to the default db path
            GlobalVariables.logTagged(logTag, "getReadableDatabase");
            // Lets SQLiteOpenHelper create its own database for DATABASE_NAME, which calls
            // onCreate; onCreate only logs. The handle is closed right away so no connection stays
            // open while the asset is written to the path.
            this.getReadableDatabase();

            this.close();

            try  {
                copyAssetDatabase();
            } catch (IOException e) {
                //if I cannot copy the DB , It is a fatal crash.
                e.printStackTrace();
                // The IOException is turned into an Error. Error is unchecked and not an
                // Exception, so callers that catch Exception will not intercept it.
                throw new Error("Error copying database");
            }

        }

        GlobalVariables.logTagged(logTag, "onCreate database at last line");

    }

    /**
     * Only logs. Tables come from the asset copy and the upgrade chain in prepareDatabase, not
     * from this callback.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        GlobalVariables.logTagged(logTag, "onCreate");
    }

    /**
     * Only logs. All version steps run in prepareDatabase on a connection opened by path.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        GlobalVariables.logTagged(logTag, "onUpgrade database");
    }

    /**
     * Makes two passes over the data. First, each user gets a time_stamp holding the current time
     * as bytes and a time_diff holding 0L, each encrypted with a key from buildKey(username,
     * column name). Second, each book row gets an empty valid_through_date and a validation hash
     * over that same empty date. Both cursors are closed before the connection is handed back
     * through DatabaseManager.
     */
    public final void rehashUserAndBookData() {
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();

        Cursor curUserId = db.rawQuery("SELECT user_name FROM users", null);

        if (curUserId.moveToFirst()) {
            // The cursor is positioned on the first row by moveToFirst and advanced by the
            // moveToNext inside the try block; the loop ends once it passes the last row.
            while (curUserId.isAfterLast() == false) {
                try {
                    String username = curUserId.getString(curUserId.getColumnIndex("user_name"));

                    // generate time stamp.
                    byte[] timestamp = DateUtil.formatNowAsBytes();
                    // Every user starts with a time difference of zero, converted to bytes through
                    // AppVersion.toBytes.
                    byte[] time_diff = AppVersion.toBytes(0L);

                    // The values are bound through ? placeholders, so the user name and the
                    // encrypted blobs are not spliced into the SQL text.
                    db.execSQL("UPDATE users SET time_stamp = ?, time_diff = ? WHERE user_name = ?",
                            new Object[] {AesCrypto.encrypt(DatabaseHelper.buildKey(username, "time_stamp"), timestamp),
                                    AesCrypto.encrypt(DatabaseHelper.buildKey(username, "time_diff"), time_diff),
                                    username});

                    curUserId.moveToNext();
                    GlobalVariables.logCheckPair("db.", "update >> for user = "+username+" time_stamp + time_diff");

                } catch (Exception e) {
                    GlobalVariables.logCheckPair("db.", "error in users time_stamp + time_diff update");
                    e.printStackTrace();
                }
            }
        }

        curUserId.close();

        // read all books to fill valid_through_date + valid_through_validation
        Cursor curBookId = db.rawQuery("SELECT user_name, book_id, is_sample FROM mybooks", null);

        if (curBookId.moveToFirst()) {
            while (curBookId.isAfterLast() == false) {
                try {
                    String username = curBookId.getString(curBookId.getColumnIndex("user_name"));
                    int book_id = curBookId.getInt(curBookId.getColumnIndex("book_id"));
                    int sampleFlag = curBookId.getInt(curBookId.getColumnIndex("is_sample"));

                    // The hash is computed over the same empty date string that is written to
                    // valid_through_date, together with the row's user name, book_id and
                    // is_sample. For example, book 12 of user u with is_sample 0 stores the MD5
                    // hex of u + SEPARATOR + "120" + SUFFIX.
                    db.execSQL("UPDATE mybooks SET valid_through_date = ?, valid_through_validation = ? WHERE book_id = ?",
                            new Object[] {"",
                                    DatabaseHelper.computeValidationHash(username, book_id, "", sampleFlag),
                                    book_id});

                    curBookId.moveToNext();
                    GlobalVariables.logCheckPair("db.", "update >> for book_id = "+book_id+"valid_through_date + valid_through_validation");
                } catch (Exception e) {
                    GlobalVariables.logCheckPair("db.", "error in books valid_through_date + valid_through_validation update");
                    e.printStackTrace();
                }
            }
        }

        curBookId.close();
        // Pairs with the getDatabase call at the start of the method and returns the connection to
        // DatabaseManager.
        DatabaseManager.getInstance().closeDatabase();
    }

    //return true if given column is existed in the specific table

    public boolean columnExists(String columnName, String tableName, SQLiteDatabase db)
    {
        // When the column or the table is missing, SQLite raises an error while preparing the
        // query; that error is caught below and leaves cursor null, so the method returns false.
        // When the column exists, the result carries its name even with zero rows, so an empty
        // table still reports true. LIMIT 0,1 reads at most one row.
        String sql = "SELECT " + columnName + " FROM " + tableName + " LIMIT 0,1";
        GlobalVariables.logTagged(logTag, sql);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
        }
        catch (Exception e) {
            GlobalVariables.logTagged(logTag, "can't get column" + columnName + " cause: " + e.getClass());
        }

        boolean isExisted = false;
        if (cursor != null)
        {
            GlobalVariables.logTagged(logTag, "culumn index" + cursor.getColumnIndex(columnName));
            // getColumnIndex returns -1 when the name is not among the result's columns, which is
            // the false case.
            isExisted = (cursor.getColumnIndex(columnName) != -1);
            cursor.close();
        }


        return isExisted;
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    public final boolean databaseExists() {

        SQLiteDatabase myDB = null;
        GlobalVariables.logTagged(logTag, "checkDatabase exist???");

        try {
            String outFileName = databaseDirectory + DATABASE_NAME;
            // Without CREATE_IF_NECESSARY in the flags, opening a missing file throws
            // SQLiteException instead of creating one, which is what makes this a real existence
            // check.
            myDB = SQLiteDatabase.openDatabase(outFileName, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }
        catch (SQLiteException e) {
            //database doesn't exist yet.
            GlobalVariables.logTagged(logTag, "database doesn't exist yet.");
        }
        //just close if the database is existed.
        if (myDB != null) {
            // Recording the version is a side effect of the check that prepareDatabase relies on.
            // A file that opens but has never had setVersion called reports 0.
            databaseVersion = myDB.getVersion();
            GlobalVariables.logTagged(logTag, "now database v." + databaseVersion);
            myDB.close();
        }
        // true means only that the file opened as a database; it says nothing about which tables
        // it contains.
        return myDB != null;
    }
}
