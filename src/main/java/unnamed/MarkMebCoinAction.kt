/*
 * On success, marks the user as synced in memory and sets has_meb_coin_transaction to 1 on their
 * row. On failure, nothing changes.
 */
package unnamed

import android.content.ContentValues

class MarkMebCoinAction(
    private val userInfo: UserInfo
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {

        if (isSuccess) {
            userInfo.synced = true
            DatabaseExecutor.runInDatabase {
                val cvs = ContentValues()
                cvs.put("has_meb_coin_transaction", 1)

                update("users", cvs, "user_name=?", arrayOf(userInfo.userName))
            }
        }
    }
}
