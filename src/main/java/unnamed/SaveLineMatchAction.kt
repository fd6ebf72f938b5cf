/*
 * Stores a token for the named user and sets is_line_match to 1. The existing row is updated when
 * the lookup finds one, and a new row is inserted otherwise.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

class SaveLineMatchAction(
    private val userName: String,
    private val token: String
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) = saveLineMatch(db)
    private fun saveLineMatch(database: SQLiteDatabase) {
        database
            .rawQuery(
                "SELECT * FROM users WHERE user_name = ?",
                arrayOf(userName)
            )
            .run {
                // The cursor serves only as an existence test. Both branches write the same token
                // and flag.
                if (moveToFirst()) database.execSQL(
                    "UPDATE users SET enc_token = ?, is_line_match = \"1\" WHERE user_name = ?;",
                    arrayOf(token, userName)
                ) else database.execSQL(
                    "INSERT INTO users (user_name,enc_token,is_line_match) VALUES (?,?,\"1\")",
                    arrayOf(userName, token)
                )
                // The cursor is closed after the update or insert has run.
                close()
            }
    }
}
