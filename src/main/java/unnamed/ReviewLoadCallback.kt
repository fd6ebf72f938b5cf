/*
 * Receives either a loaded page of comments or a failure's code, message and cause.
 */
package unnamed

/**
 * 読み込み処理の結果を受け取るコールバック
 */
interface ReviewLoadCallback {

    companion object

    fun onLoaded(comments: MutableList<CommentItem>?, page:Int)
    fun onFailure(code: Int, message: String?, throwable: Throwable?)

}
