/*
 * Returns the is_sync_reading_page_enabled value of the named user's row as an integer.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

class ReadSyncReadingPageAction(private val userName: String) : (SQLiteDatabase) -> Int {
    override fun invoke(db: SQLiteDatabase) = readSyncReadingPageEnabled(db)

    private fun readSyncReadingPageEnabled(database: SQLiteDatabase) : Int{
        // Stays 0 when the query finds no row, so a missing user reads as disabled.
        var isEnabled = 0

        val cursor = database.rawQuery("SELECT * FROM users WHERE user_name = ?;", arrayOf(userName))

        // Only the first matching row is read.
        if ((null != cursor) && cursor.moveToFirst()) {
            isEnabled = cursor.getInt(cursor.getColumnIndex("is_sync_reading_page_enabled"))
        }

        if (null != cursor) {
            cursor.close()
        }

        return isEnabled
    }
}
