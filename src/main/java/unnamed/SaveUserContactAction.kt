/*
 * Saves a token for the named user together with whichever contact fields are present. The lookup
 * on user_name decides between updating the existing row and inserting a new one. The SQL text and
 * the bound argument list are built up together.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

class SaveUserContactAction(
    private val email: String?,
    private val customerMobileId: String?,
    private val userName: String,
    private val token: String
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) = saveUserContact(db)
    private fun saveUserContact(database: SQLiteDatabase) {
        // The email is left out only when it equals the text null, ignoring case, so "NULL" or
        // "null" skips the column.
        val isEmailHasValue = !"null".equals(email, true)
        // The mobile id is tested by reference instead, so any non-null string, even an empty one,
        // is written.
        val isMobileNumberNotNull = customerMobileId != null

        database
            .rawQuery(
                "SELECT * FROM users WHERE user_name = ?",
                arrayOf(userName)
            )
            .run {
                if (moveToFirst()) {
                    // Each appended clause adds exactly one ? and one argument, keeping them
                    // aligned. For example, with both fields present, the arguments are token,
                    // email, mobile id and user name, in that order.
                    var sql = "UPDATE users SET enc_token = ?"
                    val args = arrayListOf<Any?>(token)
                    if (isEmailHasValue) {
                        sql += ", the_one_email = ?"
                        args += email.toString()
                    }
                    if (isMobileNumberNotNull) {
                        sql += ", the_one_customer_mobile_id = ?"
                        args += customerMobileId
                    }
                    sql += " WHERE user_name = ?;"
                    args += userName
                    database.execSQL(sql, args.toTypedArray())
                } else {
                    // The column list and the placeholders are built under the same conditions, so
                    // their counts match. For example, with only the email present, the result is
                    // user_name, enc_token, the_one_email and VALUES (?,?,?).
                    var sql = "INSERT INTO users (user_name,enc_token"
                    if (isEmailHasValue) sql += ",the_one_email"
                    if (isMobileNumberNotNull) sql += ",the_one_customer_mobile_id"
                    sql += ") VALUES (?,?"
                    val args = arrayListOf<Any?>(userName, token)
                    if (isEmailHasValue) {
                        sql += ",?"
                        args += email.toString()
                    }
                    if (isMobileNumberNotNull) {
                        sql += ",?"
                        args += customerMobileId
                    }
                    sql += ")"
                    database.execSQL(sql, args.toTypedArray())
                }
                // The cursor is closed only after the chosen write has run.
                close()
            }
    }
}
