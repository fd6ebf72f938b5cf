/*
 * Stores a token for the named user and sets isFacebookMatched to 1. The existing row is updated
 * when the lookup finds one, and a new row is inserted otherwise.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

class SaveFacebookMatchAction(
    private val userName: String,
    private val token: String
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) = saveFacebookMatch(db)
    private fun saveFacebookMatch(database: SQLiteDatabase) {
        database
            .rawQuery(
                "SELECT * FROM users WHERE user_name = ?",
                arrayOf(userName)
            )
            .run {
                // The cursor serves only to test whether a row exists. Both branches set the same
                // token and flag.
                if (moveToFirst()) database.execSQL(
                    "UPDATE users SET enc_token = ?, isFacebookMatched = \"1\" WHERE user_name = ?;",
                    arrayOf(token, userName)
                ) else database.execSQL(
                    "INSERT INTO users (user_name,enc_token,isFacebookMatched) VALUES (?,?,\"1\")",
                    arrayOf(userName, token)
                )
                // The cursor is closed after the write, on the same database handle.
                close()
            }
    }
}
