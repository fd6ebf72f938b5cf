/*
 * Saves per-user search keywords in the search_history SQLite table and reads them back for
 * autocomplete, newest first. Each operation opens the database through the DatabaseManager
 * singleton, reports through onFail or onSuccess, and closes it in finally, which runs even when
 * opening throws. Any exception, including one thrown by onSuccess itself, is caught and turned
 * into onFail rather than rethrown.
 */
package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

class SqliteSearchHistoryRepository : SearchHistoryStore {
    override fun addSearchHistory(keyword: String, username: String, onFail: () -> Unit, onSuccess: () -> Unit) {
        try {
            val db = DatabaseManager.getInstance().openDatabase()
            if (db != null) {
                val values = ContentValues().apply {
                    put("user_name", username)
                    put("keyword", keyword)
                    // This timestamp is what the autocomplete query sorts by, newest first.
                    put("time_stamp", System.currentTimeMillis())
                }
                // With CONFLICT_REPLACE, a row clashing on a unique or primary key constraint is
                // replaced instead of failing; the call returns the new row id, or -1 on error, so
                // only -1 leads to onFail.
                val rowsAffected = db.insertWithOnConflict(
                    "search_history",
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_REPLACE
                )
                if (rowsAffected > -1) {
                    onSuccess()
                } else {
                    onFail()
                }
            } else {
                onFail()
            }
        } catch (ex: Exception) {
            onFail()
        } finally {
            DatabaseManager.getInstance().closeDatabase()
        }
    }

    override fun clearSearchHistory(username: String, onFail: () -> Unit, onSuccess: (Int) -> Unit) {
        try {
            val db = DatabaseManager.getInstance().openDatabase()
            if (db != null) {
                // Returns the number of rows removed, which is 0 when the user had no history;
                // that count is passed to onSuccess.
                val rowAffected =
                    db.delete(
                        "search_history",
                        "user_name = ?",
                        arrayOf(username)
                    )
                onSuccess(rowAffected)
            } else {
                onFail()
            }
        } catch (ex: Exception) {
            onFail()
        } finally {
            DatabaseManager.getInstance().closeDatabase()
        }
    }

    override fun getSearchAutoComplete(
        keyword: String,
        filterKeywords: List<String>?,
        username: String,
        method: Int,
        onFail: () -> Unit,
        onSuccess: (List<String>) -> Unit
    ) {
        try {
            val db = DatabaseManager.getInstance().openDatabase()
            if (db != null) {

                val query: String
                val selectionArgs: Array<String>

                // A blank keyword, empty or whitespace only, returns the user's whole history;
                // otherwise only rows whose keyword contains it anywhere.
                if (keyword.isBlank()) {
                    query = "SELECT *\n" +
                        "FROM search_history\n" +
                        "WHERE user_name = ?\n" +
                        "ORDER BY time_stamp DESC"
                    selectionArgs = arrayOf(username)
                } else {
                    query = "SELECT *\n" +
                        "FROM search_history\n" +
                        "WHERE user_name = ?\n" +
                        "AND keyword LIKE ?\n" +
                        "ORDER BY time_stamp DESC"
                    // The keyword is bound as a parameter inside % wildcards, so "cat" matches
                    // "concat" and "category"; % or _ typed by the user still act as LIKE
                    // wildcards.
                    selectionArgs = arrayOf(username, "%$keyword%")
                }

                val resultList = mutableListOf<String>()
                val cursor = db.rawQuery(query, selectionArgs)

                // If rawQuery gives null, this block is skipped and onSuccess gets the still-empty
                // list.
                cursor?.use {
                    if (it.count <= 0) {
                        // no history rows: report an empty result and stop here
                        onSuccess(emptyList())
                        // This return leaves the whole method from inside the inline use block, so
                        // the later onSuccess is not reached, while use still closes the cursor
                        // and finally closes the database.
                        return
                    }
                    it.moveToFirst()
                    // Reads the keyword column row by row in query order; if that column were
                    // missing, getString would throw and the catch would report onFail.
                    for (i in 0 until it.count) {
                        it.moveToPosition(i)
                        val searchResult: String =
                            it.getString(it.getColumnIndex("keyword"))
                        resultList.add(searchResult)
                    }
                    it.moveToNext()

                }

                onSuccess(resultList)
            } else {
                onFail()
            }
        } catch (ex: Exception) {
            onFail()
        } finally {
            DatabaseManager.getInstance().closeDatabase()
        }
    }
}
