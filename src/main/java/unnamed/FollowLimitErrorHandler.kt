/*
 * Error callback that replaces the follow-limit error string with a user-facing English and Thai
 * message and forwards any other description unchanged.
 */
package unnamed

internal class FollowLimitErrorHandler(
    private val onError: (String) -> Unit,
) : (Int, String, Throwable?) -> Unit {
    override fun invoke(errorCode: Int, description: String, throwable: Throwable?) {
        // Exact string match only; any other description, empty included, is passed on as is.
        if (description == "Store_userAddFollowList_OverFollowLimit") {
            onError(
                "The follow lists limit exceed.\n\n" +
                        "คุณเพิ่มรายการติดตามหนังสือเต็มจำนวนแล้ว " +
                        "กรุณายกเลิกรายการบางส่วนก่อนเพิ่มรายการใหม่"
            )
        } else {
            onError(description)
        }
    }
}
