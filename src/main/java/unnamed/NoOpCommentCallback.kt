/*
 * A CommentCallback whose success and failure handlers both do nothing.
 */
package unnamed

object NoOpCommentCallback : CommentCallback {
    override fun onSuccess(commentKey: String, code: Int, subCode: Int, message: String, flag: Boolean) {}
    override fun onFailure(code: Int, failureDescription: String, e: Throwable) {}
}
