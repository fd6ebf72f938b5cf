/*
 * Saves a token for the named user, updating the row when the lookup finds one and inserting a row
 * otherwise. In both branches, language_mode gets the current display mode value. The cursor is
 * closed right after the existence check, before any write runs.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

class UpsertUserTokenAction(
    private val userName: String,
    private val token: String,
    private val userInfo: UserInfo?
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) = upsertUser(db)
    private fun upsertUser(database: SQLiteDatabase) {
        database
            .rawQuery("SELECT * FROM users WHERE user_name = ?", arrayOf(userName))
            .run {
                if (moveToFirst()) {
                    // Logs the matched row count before the cursor is closed, since the count
                    // cannot be read afterwards.
                    GlobalVariables.logCheckInfo("rows = $count")
                    close()
                    // The display mode is embedded as a quoted literal, while the token and user
                    // name are bound as arguments.
                    var sql = "UPDATE users SET enc_token = ?, language_mode = \"${GlobalVariables.getDisplayModeValue()}\""
                    val args = arrayListOf<Any?>(token)
                    // When userInfo is non-null and has an email, that email is written into
                    // the_one_customer_mobile_id. A null userInfo skips this clause.
                    if (userInfo?.email != null) {
                        sql += ", the_one_customer_mobile_id = ?"
                        args += userInfo?.email
                    }
                    sql += " WHERE user_name = ?;"
                    args += userName
                    database.execSQL(sql, args.toTypedArray())
                } else {
                    close()
                    GlobalVariables.logCheckInfo("username not found")
                    // A new row gets only user_name, enc_token and language_mode.
                    database.execSQL(
                        "INSERT INTO users (user_name,enc_token,language_mode) VALUES (?,?,\"${GlobalVariables.getDisplayModeValue()}\")",
                        arrayOf(userName, token)
                    )
                }
            }
    }
}
