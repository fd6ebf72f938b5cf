/*
 * Reads the user's row by name and copies its language_mode column into the user manager. When no
 * row matches, the manager's value stays unchanged. SQLite errors are printed, not thrown.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException

class LoadLanguageModeAction(
    private val userInfo: UserInfo,
    private val userManager : UserManagerImpl
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) = loadLanguageMode(db)

    private fun loadLanguageMode(database: SQLiteDatabase) {
        try{
            val cursor = database.rawQuery("SELECT * FROM users WHERE user_name = ?", arrayOf(userInfo.userName))

            if (null != cursor && cursor.moveToFirst()) {
                // Only the first matching row is read. Any later rows with the same name are
                // ignored.
                userManager.languageMode = cursor.getInt(cursor.getColumnIndex("language_mode"))
            }

            cursor?.close()
        } catch (exception : SQLiteException){
            exception.printStackTrace()
        }
    }
}
