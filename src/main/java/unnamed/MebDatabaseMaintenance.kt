/*
 * Runs one-time data upgrades for stored users, books, collections and media files. Most public
 * entry points check a LocationStore flag first and set it after their work, so a completed step
 * is skipped on later calls. The database steps read through one handle, close it, and then write
 * through a second handle. The media and thumbnail steps run their file work in an AsyncTask and
 * set their flag in onPostExecute. checkConflictUsernames hands UsernameConflictAction to
 * DatabaseExecutor, and that action folds mybooks rows of case-variant user names into the
 * lowercase user's rows.
 */
package unnamed

import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.AsyncTask
import android.os.Build
import java.io.File
import java.util.Locale

/**
 * Contains the one time database maintenance actions to update database from
 * older version data.
 */
object MebDatabaseMaintenance {

    /**
     * Has no flag guard, so every call scans the directory again; resizeThumbnailCache calls it
     * once for each size directory.
     */
    fun renameThumbnails(targetDir: File) {
        renameThumbnailFiles(targetDir)
    }

    /**
     * Re-encodes the stored user token of the first user that has one.
     */
    @JvmStatic
    fun migrateUserTokens() {
        // Makes the migration one-time: the flag is set further down only when no SQLException
        // escaped, so a failed run is retried on the next call.
        if (LocationStore.isUserTokensMigrated()) {
            return
        }

        // Whatever path the try takes, the finally block hands this handle back through
        // DatabaseManager.closeDatabase.
        val database = DatabaseManager.getInstance().writableDatabase
        try {
            var userName: String? = null
            var userToken: String? = null
            val cursor = database!!.rawQuery("SELECT * FROM users", null)
            // Walks at most cursor.count rows, skipping rows whose enc_token is null or empty, and
            // breaks at the first row that has a token, so only that one user is migrated.
            if (cursor.moveToFirst()) {
                val size = cursor.count
                for (i in 0 until size) {
                    userToken = cursor.getString(cursor.getColumnIndex("enc_token"))
                    if (userToken == null || userToken.isEmpty()) {
                        cursor.moveToNext()
                        continue
                    }
                    userName = cursor.getString(cursor.getColumnIndex("user_name"))
                    // A profile is created only when none exists; an existing current profile
                    // keeps its user name.
                    if (GlobalVariables.getCurrentUserProfile() == null) {
                        GlobalVariables.setCurrentUserProfile(UserInfo())
                        GlobalVariables.getCurrentUserProfile().userName = userName
                    }
                    break
                }
            }
            // Reached with the token of the first matching row, which is decoded and then encoded
            // again through TokenCipher.
            if (userToken != null) {
                try {
                    // If decoding or encoding throws, the exception is only printed and userToken
                    // keeps the value read from the row, so the UPDATE below writes that value
                    // back unchanged.
                    val decodedToken = TokenCipher.decodeUserToken(userToken)
                    userToken = TokenCipher.encodeToken(decodedToken)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The row is matched by user_name, taken from the same row as the token.
                database.execSQL("UPDATE users SET enc_token = ? WHERE user_name = ?;", arrayOf<Any?>(userToken, userName))
            }
            cursor.close()
            // Only reached after the query, the optional update and the cursor close have all
            // finished without an SQLException.
            LocationStore.setUserTokensMigrated(true)
        } catch (e: SQLException) {
            e.printStackTrace()
        } finally {
            DatabaseManager.getInstance().closeDatabase()
        }
    }

    /**
     * 各mediaファイル名が問題があれば修正する
     */
    fun renameMediaFiles() {
        // One-time guard. The flag is set in onPostExecute, so it stays unset until the background
        // pass has returned.
        if (LocationStore.isMediaRenamed()) {
            return
        }
        val thumbnailDir = File(AppConfig.thumbnailDir)
        val coverDir = File(AppConfig.coverDir)
        val tempDir = File(AppConfig.tempDir)
        val mediaDir = File(AppConfig.storageDir)

        // The file list is built on the calling thread before the task starts; the background task
        // only reads it.
        val mediaFiles = ArrayList(GlobalVariables.listFilesFiltered(mediaDir, "media", "equal", true, true).values)

        object : AsyncTask<Any, Any, Any>() {
            public override fun doInBackground(vararg params: Any): Any? {
                if (!mediaFiles.isEmpty()) {
                    for (file in mediaFiles) {
                        GlobalVariables.logCheckInfo("checkRenameMediaFile: " + file.absolutePath)
                        // Only directories are processed. The thumbnail, cover and temp
                        // directories are excluded by comparing absolute paths, and every file
                        // that listAllFiles returns under each remaining directory is passed to
                        // MediaPageHelper.renameMediaFile.
                        if (file.isDirectory && file.absolutePath != thumbnailDir.absolutePath && file.absolutePath != coverDir.absolutePath && file.absolutePath != tempDir.absolutePath) {
                            val allfiles = ArrayList(GlobalVariables.listAllFiles(file).values)
                            for (f in allfiles) {
                                GlobalVariables.logCheck("checkRenameMediaFile media file: " + f.absolutePath)
                                MediaPageHelper.renameMediaFile(f)
                            }
                        }
                    }
                } else {
                    GlobalVariables.logCheckInfo("checkRenameMediaFile file not found")
                }
                return null
            }

            // Runs on the main thread after doInBackground returns. The flag is also set when no
            // media files were found, so the empty case is not retried.
            public override fun onPostExecute(result: Any?) {
                LocationStore.setMediaRenamed()
            }
        }.execute()
    }

    /**
     * One-time guard for the thumbnail pass; the flag is set in onPostExecute after both size
     * directories have been handled.
     */
    fun resizeThumbnailCache() {
        if (LocationStore.isThumbnailResized()) {
            return
        }

        object : AsyncTask<Any, Void, Any>() {
            public override fun doInBackground(vararg params: Any): Any? {
                // The subdirectory name is joined by string concatenation, so
                // AppConfig.thumbnailDir must end with a path separator for this to point inside
                // it.
                val smallDir = File(AppConfig.thumbnailDir + "small/")
                if (smallDir.isDirectory) {
                    renameThumbnails(smallDir)
                    // Renaming runs before deleteOldFiles; the small and large directories pass
                    // different limits to it.
                    GlobalVariables.deleteOldFiles(smallDir, 3000)
                }
                val largeDir = File(AppConfig.thumbnailDir + "large/")
                if (largeDir.isDirectory) {
                    renameThumbnails(largeDir)
                    GlobalVariables.deleteOldFiles(largeDir, 1000)
                }
                return null
            }

            public override fun onPostExecute(result: Any?) {
                LocationStore.setThumbnailResized()
            }
        }.execute()
    }

    /**
     * Copies the books of each collection from the mybooks table into the
     * books column of the collections table.
     */
    @JvmStatic
    fun updateCollectionBooks() {
        // One-time guard; the flag is set only when the write transaction reached its commit
        // point.
        if (LocationStore.isCollectionsUpdated()) {
            return
        }
        // The map is keyed by collection_id alone, so rows of different users that share a
        // collection_id end up in one BookCollection, which keeps the user name of the first row
        // seen.
        val collections = HashMap<Int, BookCollection>()

        val readHelper = GlobalVariables.dbHelperObj
        val db = readHelper.readableDatabase
        try {
            // Any exception here is only printed, and the write phase still runs with whatever
            // collections were gathered before it.
            val cursor = db.rawQuery("SELECT * FROM mybooks", arrayOfNulls<String>(0))
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        val userName = cursor.getString(cursor.getColumnIndex("user_name"))
                        val collectionId = cursor.getInt(cursor.getColumnIndex("collection_id"))
                        val bookId = cursor.getInt(cursor.getColumnIndex("book_id"))
                        var collection: BookCollection? = collections[collectionId]
                        if (collection == null) {
                            collection = BookCollection(userName, collectionId, "")
                            collections.put(collection.collectionId, collection)
                        }
                        collection.addBook(Book(bookId))
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The read handle is closed before a writable handle is taken from the same helper.
        db.close()

        var result = false
        val writeHelper = GlobalVariables.dbHelperObj
        val writeDb = writeHelper.writableDatabase
        try {
            writeDb.beginTransaction()
            for (collection in collections.values) {
                // Collections with an id of 0 or below are gathered but never written.
                if (collection.collectionId > 0) {
                    val sql = "UPDATE collections SET books = ? WHERE user_name = ? AND collection_id = ?;"
                    GlobalVariables.logCheckInfo(
                        sql + " '" + collection.books + "' '" +
                                collection.userName + "' '" + collection.collectionId + "'"
                    )
                    val bindArgs = arrayOf<Any>(
                        collection.books,
                        collection.userName,
                        collection.collectionId
                    )
                    writeDb.execSQL(sql, bindArgs)
                }
            }
            // The transaction commits only on success; on an SQLException it is rolled back.
            writeDb.setTransactionSuccessful()
            result = true
        } catch (e: SQLException) {
            e.printStackTrace()
        } finally {
            // The inTransaction check keeps endTransaction from running when beginTransaction
            // itself threw.
            if (writeDb.inTransaction()) {
                writeDb.endTransaction()
            }
        }
        writeDb.close()

        // On failure the flag stays unset, so the whole copy runs again on the next call.
        if (result) {
            LocationStore.setCollectionsUpdated()
        }
    }

    /**
     * Remembers the user names of the stored books and clears the encrypted
     * user data columns of all users.
     */
    @JvmStatic
    fun clearUserTokens() {
        // Devices below API 20 (KITKAT_WATCH) return before the flag check and never set the flag,
        // so this early return happens on every call there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return
        }
        if (LocationStore.isUserTokensCleared()) {
            return
        }
        val readHelper = GlobalVariables.dbHelperObj
        val db = readHelper.readableDatabase
        try {
            // Each distinct user name in mybooks is recorded through LocationStore.addUserToClear
            // before the token columns are cleared.
            val sql = "SELECT DISTINCT user_name FROM mybooks"
            val cursor = db.rawQuery(sql, arrayOfNulls<String>(0))
            if (cursor.moveToFirst()) {
                do {
                    LocationStore.addUserToClear(
                        cursor.getString(
                            cursor.getColumnIndex("user_name")
                        )
                    )
                } while (cursor.moveToNext())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Closed even when the query threw, because that exception is caught above.
        db.close()

        val writeHelper = GlobalVariables.dbHelperObj
        val writeDb = writeHelper.writableDatabase
        try {
            // There is no WHERE clause, so the five enc_ columns are set to NULL in every users
            // row.
            writeDb.execSQL(
                "UPDATE users SET enc_user_id = NULL, enc_token = NULL, enc_book_filename = NULL, enc_page_loaded = NULL, enc_optkey = NULL;"
            )
            writeDb.close()
            // The flag is set only after the UPDATE succeeded; on an exception the handle is
            // closed, the flag stays unset, and the clear is tried again next time.
            LocationStore.setUserTokensCleared()
        } catch (ex: Exception) {
            writeDb.close()
        }
    }

    /**
     * Guards and starts the user-name conflict resolution. The flag is set as soon as
     * DatabaseExecutor.execute returns, independent of what the action found or changed.
     */
    @JvmStatic
    fun checkConflictUsernames() {
        if (LocationStore.isUsernameConflictChecked()) {
            return
        }
        GlobalVariables.logTagged("checkConflictUsername", "*** checkConflictUsername")
        DatabaseExecutor.execute(null, UsernameConflictAction)
        LocationStore.setUsernameConflictChecked()
    }

    /**
     * Lets the conflict resolution be passed to DatabaseExecutor.execute as a database callback.
     */
    object UsernameConflictAction : (SQLiteDatabase) -> Unit {
        /**
         * Passes the database that DatabaseExecutor supplies straight to resolveUserConflicts.
         */
        override fun invoke(db: SQLiteDatabase) {
            resolveUserConflicts(db)
        }

        /**
         * Collects every user_name in users, then treats mybooks rows whose user_name is not in
         * that list as conflicting rows.
         */
        fun resolveUserConflicts(db: SQLiteDatabase) {
            val names = ArrayList<String>()
            var cursor: Cursor? = null
            // A query failure leaves cursor null, which the branch below logs as "username not
            // found".
            try {
                cursor = db.rawQuery("SELECT * FROM users", emptyArray())
            } catch (e: SQLiteException) {
                // handled below as "username not found"
            }

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    names.add(cursor.getString(cursor.getColumnIndex("user_name")))
                } while (cursor.moveToNext())
            } else {
                GlobalVariables.logTagged("checkConflictUsername", "username not found")
            }
            if (cursor != null) {
                cursor.close()
            }

            // Example: users holds "alice" and mybooks has rows for "Alice" and "alice". SQLite's
            // default comparison is case-sensitive, so the NOT IN query returns the "Alice" rows.
            // Each of them is stored in bookmarks by getKey(), and "Alice" is listed once in
            // conflictUsers.
            if (names.isNotEmpty()) {
                // unify conflict user names
                val bookmarks = HashMap<String, BookmarkRecord>()   // conflict users bookmarks and last open
                val conflictUsers = ArrayList<String>()             // delete target user records
                // One ? placeholder is generated per known name, and the names themselves are
                // bound in the same order.
                val sql = "SELECT * FROM mybooks WHERE user_name NOT IN (" + names.joinToString(",") { "?" } + ")"
                GlobalVariables.logTagged("checkConflictUsername", "SQL: $sql")
                var cur = db.rawQuery(sql, names.toTypedArray())
                if (cur.moveToFirst()) {
                    do {
                        val conflictUser = cur.getString(cur.getColumnIndex("user_name"))
                        GlobalVariables.logTagged("checkConflictUsername", "target user name: $conflictUser")
                        if (!conflictUsers.contains(conflictUser)) {
                            conflictUsers.add(conflictUser)
                        }
                        val bookmark = BookmarkRecord()
                        bookmark.userName = conflictUser
                        bookmark.bookId = cur.getInt(cur.getColumnIndex("book_id"))
                        bookmark.lastOpenDate = cur.getString(cur.getColumnIndex("last_open_date"))
                        bookmark.currentPage = cur.getInt(cur.getColumnIndex("current_page"))
                        bookmark.currentChapter = cur.getInt(cur.getColumnIndex("current_chapter"))
                        bookmark.bookmark = cur.getString(cur.getColumnIndex("bookmark"))
                        bookmarks[bookmark.getKey()] = bookmark
                    } while (cur.moveToNext())
                }
                cur.close()

                val deleteTargets = ArrayList<String>()
                // A conflicting name is merged and deleted only when its lowercase form (default
                // locale) is an existing user. Names without such a user keep their mybooks rows
                // untouched.
                for (conflictName in conflictUsers) {
                    val checkName = conflictName.lowercase(Locale.getDefault())
                    if (names.contains(checkName)) {
                        deleteTargets.add(conflictName)

                        GlobalVariables.logTagged("checkConflictUsername", "SQL: SELECT * FROM mybooks WHERE user_name =\"$checkName\"")
                        // Reads the rows of the lowercase user, which receive the merged values.
                        cur = db.rawQuery("SELECT * FROM mybooks WHERE user_name = ?", arrayOf(conflictName.lowercase(Locale.getDefault())))
                        if (cur.moveToFirst()) {
                            do {
                                val record = BookmarkRecord()
                                record.userName = cur.getString(cur.getColumnIndex("user_name"))
                                record.bookId = cur.getInt(cur.getColumnIndex("book_id"))
                                record.lastOpenDate = cur.getString(cur.getColumnIndex("last_open_date"))
                                record.currentPage = cur.getInt(cur.getColumnIndex("current_page"))
                                record.currentChapter = cur.getInt(cur.getColumnIndex("current_chapter"))
                                record.bookmark = cur.getString(cur.getColumnIndex("bookmark"))

                                // Only target rows whose getKey() equals the key of a stored
                                // conflicting row are merged; other target rows are left as they
                                // are.
                                if (bookmarks.containsKey(record.getKey())) {
                                    val bookmark = bookmarks[record.getKey()]!!

                                    val sbValue = StringBuilder()
                                    val bindArgs = ArrayList<Any?>()
                                    // The conflicting row's progress wins when its last_open_date
                                    // is set and not "0", and the target's date is null, "0", or
                                    // sorts lower under string compareTo. Both values therefore
                                    // need a format that sorts as text.
                                    if (bookmark.lastOpenDate != null && "0" != bookmark.lastOpenDate) {
                                        if (record.lastOpenDate == null || "0" == record.lastOpenDate ||
                                            0 < bookmark.lastOpenDate?.compareTo(StringUtils.orFallback(record.lastOpenDate)).orDefault()
                                        ) {
                                            record.lastOpenDate = bookmark.lastOpenDate
                                            record.currentPage = bookmark.currentPage
                                            record.currentChapter = bookmark.currentChapter
                                            // Page and chapter copied from the conflicting row are
                                            // clamped so that neither is written below 0.
                                            if (record.currentPage < 0) {
                                                record.currentPage = 0
                                            }
                                            if (record.currentChapter < 0) {
                                                record.currentChapter = 0
                                            }
                                            sbValue.append("last_open_date = ?,")
                                            sbValue.append("current_page = ?,")
                                            sbValue.append("current_chapter = ?")
                                            bindArgs.add(record.lastOpenDate)
                                            bindArgs.add(record.currentPage)
                                            bindArgs.add(record.currentChapter)
                                        }
                                    } else {
                                        GlobalVariables.logCheckInfo("checkConflictUsername skip last_open_date")
                                    }

                                    // A bookmark is copied only when the conflicting row has one
                                    // and the target row has none. Null and the text "null", in
                                    // any letter case, both count as none, and an existing target
                                    // bookmark is never overwritten.
                                    if (bookmark.bookmark != null && !"null".equals(bookmark.bookmark, ignoreCase = true)) {
                                        if (record.bookmark == null || "null".equals(record.bookmark, ignoreCase = true)) {
                                            record.bookmark = bookmark.bookmark
                                            // Clauses are comma-joined in the same order as
                                            // bindArgs. When both parts merge, the SET text is
                                            // "last_open_date = ?,current_page = ?,current_chapter
                                            // = ?,bookmark = ?" with four matching arguments.
                                            if ("" != sbValue.toString()) {
                                                sbValue.append(",")
                                            }
                                            sbValue.append("bookmark = ?")
                                            bindArgs.add(record.bookmark)
                                        }
                                    } else {
                                        GlobalVariables.logCheckInfo("checkConflictUsername skip bookmark")
                                    }

                                    if ("" != sbValue.toString()) {
                                        val writeHelper = GlobalVariables.dbHelperObj
                                        val writeDb = writeHelper.writableDatabase
                                        try {
                                            val sbSql = StringBuilder()
                                            // Each merged row gets its own UPDATE on a freshly
                                            // opened writable handle, which is closed straight
                                            // after.
                                            sbSql.append("UPDATE mybooks SET ").append(sbValue).append(" WHERE ")
                                            sbSql.append("user_name = ? AND ")
                                            sbSql.append("book_id = ?;")
                                            // The WHERE arguments are appended after the SET
                                            // values, matching the placeholder order of the
                                            // finished statement.
                                            bindArgs.add(record.userName)
                                            bindArgs.add(record.bookId)
                                            GlobalVariables.logTagged("checkConflictUsername", "SQL: $sbSql")
                                            writeDb.execSQL(sbSql.toString(), bindArgs.toTypedArray())
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                        }
                                        writeDb.close()
                                    } else {
                                        GlobalVariables.logTagged("checkConflictUsername", "nothing change")
                                    }
                                }
                            } while (cur.moveToNext())
                        }
                        cur.close()
                    }
                }

                // Removes every mybooks row of the conflicting names that had a lowercase user.
                // These rows are removed whether or not any of their values were merged.
                if (deleteTargets.isNotEmpty()) {
                    val writeHelper = GlobalVariables.dbHelperObj
                    val writeDb = writeHelper.writableDatabase
                    try {
                        // One placeholder is generated per delete target, and each name is bound
                        // in list order.
                        val deleteSql = "DELETE FROM mybooks WHERE user_name IN (" + deleteTargets.joinToString(",") { "?" } + ");"
                        GlobalVariables.logTagged("checkConflictUsername", "SQL: $deleteSql")
                        writeDb.execSQL(deleteSql, deleteTargets.toTypedArray())
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    writeDb.close()
                }
            }
        }
    }

    /**
     * Queues a "_1" copy of each .jpgmeb file, so "123.jpgmeb" becomes "123_1.jpgmeb".
     */
    fun renameThumbnailFiles(dir: File) {
        val files = ArrayList(GlobalVariables.listAllFiles(dir).values)
        if (files.isNotEmpty()) {
            for (src in files) {
                // The first name containing an underscore stops the scan for all remaining files,
                // in whatever order listAllFiles returns them; files before it are still
                // processed.
                if (src.name.contains("_")) {
                    break
                }

                // Files without the .jpgmeb ending are skipped without being copied.
                if (src.name.endsWith(".jpgmeb")) {
                    try {
                        // A failed copy is only printed, and the loop moves on to the next file.
                        GlobalVariables.queueCopyFile(src, src.name.replace(".jpgmeb", "_1.jpgmeb"))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }
            }
        }
    }
}
