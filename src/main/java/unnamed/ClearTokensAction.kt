/*
 * Blanks the stored enc_token and device_token for the user's row by name, leaving the row itself
 * in place.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

class ClearTokensAction(private val userInfo: UserInfo) : (SQLiteDatabase) -> Unit{
    override fun invoke(db: SQLiteDatabase) = clearTokens(db)

    private fun clearTokens(database: SQLiteDatabase) = database
        .execSQL("UPDATE users SET enc_token = \"\" , device_token = \"\" WHERE user_name = ?;", arrayOf(userInfo.userName))
}
