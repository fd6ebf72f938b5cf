/*
 * Sets mobile_network_ignored to 1 on the user's row by name.
 */
package unnamed

import android.database.SQLException
import android.database.sqlite.SQLiteDatabase

class MarkMobileNetworkIgnoredAction(private val userInfo: UserInfo) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) = markMobileNetworkIgnored(db)

    private fun markMobileNetworkIgnored(database: SQLiteDatabase) : Unit {
        // SQL errors are printed and swallowed here, so the caller gets no signal that the update
        // failed.
        try {
            database
                .execSQL("UPDATE users SET mobile_network_ignored = 1 WHERE user_name = ?;", arrayOf(userInfo.userName))
        } catch (exception: SQLException) {
            exception.printStackTrace()
        }
    }
}
