/*
 * Calls onFailure once for every error, whether the message is one of the four listed restore
 * errors or any other; status and throwable are not read.
 */
package unnamed

class RestoreBookErrorHandler(
    private val onFailure: () -> Unit
) : (Int?, String, Throwable?) -> Unit {

    override fun invoke(
        status: Int?,
        errMessage: String,
        throwable: Throwable?
    ) {
        when (errMessage) {
            "Users_userRestoreDeletedBook_InvalidInputFilterType",
            "Users_userRestoreDeletedBook_InvalidInputBookId",
            "Users_userRestoreDeletedBook_ErrorUpdateData",
            "Users_userRestoreDeletedBook_InvalidInputToken" -> {
                onFailure()
            }
            else -> {
                onFailure()
            }
        }
    }
}
