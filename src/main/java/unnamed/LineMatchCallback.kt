package unnamed

/**
 * Bridges a Logger result into callbacks: success writes the match flag to the database, failure
 * forwards only the code and message.
 */
internal class LineMatchCallback(
    private val userInfo: UserInfo,
    private val onSuccess: (Boolean) -> Unit,
    private val onFailure: (Int, String) -> Unit
) : Logger {
    override fun setLogging(isSuccess: Boolean) {
        DatabaseExecutor.runInDatabase {
            execSQL(
                "UPDATE users SET is_line_match = \"1\" WHERE user_name = ?;",
                arrayOf(userInfo.userName)
            )
        }
        // The database write is queued before the in-memory flag is set and the caller is
        // notified.
        userInfo.locked = true
        onSuccess(isSuccess)
    }

    /**
     * The throwable is dropped; only code and message reach the failure callback.
     */
    override fun log(p1: Int, p2: String, p3: Throwable?) = onFailure(p1, p2)
}
