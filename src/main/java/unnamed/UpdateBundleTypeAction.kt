/*
 * Writes the bundle type into the named user's bundleType column. The integer is placed into the
 * SQL as a quoted literal, while the user name is bound.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

class UpdateBundleTypeAction(
    private val bundleType: Int,
    val userInfo: UserInfo
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) = updateBundleType(db)

    private fun updateBundleType(database: SQLiteDatabase) : Unit {
        database
            .execSQL("UPDATE users SET bundleType = \"${bundleType}\" WHERE user_name = ?;", arrayOf(userInfo.userName))
    }
}
