package unnamed

/**
 * Bridges a LineMatchListener result into callbacks: success writes the match flag to the
 * database, failure forwards only the code and message.
 */
internal class LineMatchCallback(
    private val userInfo: UserInfo,
    private val onSuccess: (Boolean) -> Unit,
    private val onFailure: (Int, String) -> Unit
) : LineMatchListener {
    override fun onMatched(isErrorCode7: Boolean) {
        DatabaseExecutor.runInDatabase {
            execSQL(
                "UPDATE users SET is_line_match = \"1\" WHERE user_name = ?;",
                arrayOf(userInfo.userName)
            )
        }
        // The database write is queued before the in-memory flag is set and the caller is
        // notified.
        userInfo.locked = true
        onSuccess(isErrorCode7)
    }

    /**
     * The throwable is dropped; only code and message reach the failure callback.
     */
    override fun onMatchFailed(errorCode: Int, description: String, error: Throwable?) = onFailure(errorCode, description)
}
