/*
 * Closed set of states, each giving a message, a retry count and a retryable flag; no shown code
 * changes these values after construction.
 */
package unnamed

import com.belroto.meb.R

sealed class DetailLoadState {
    abstract fun getMessage(): String
    abstract fun getRetryCount(): Int
    abstract fun isRetryable(): Boolean

    /**
     * Looks up a localized message when constructed; the count is 0 and it is not retryable.
     */
    class YoutubeRetryState : DetailLoadState() {
        private val message = StringUtils.getLocalizedString(R.string.webview_youtube_retry_message)
        private var retryCount = 0
        private var isRetryable = false
        override fun getMessage() = message
        override fun getRetryCount() = retryCount
        override fun isRetryable() = isRetryable
    }
    /**
     * The only state that reports retryable.
     */
    class EmptyMessageState : DetailLoadState() {
        private val message = ""
        private var retryCount = 0
        private val isRetryable = true
        override fun getMessage() = message
        override fun getRetryCount() = retryCount
        override fun isRetryable() = isRetryable
    }
    /**
     * Reports whatever count it was built with.
     */
    class CountState(private val count : Int) : DetailLoadState() {
        private val message = ""
        private var isRetryable = false
        override fun getMessage() = message
        override fun getRetryCount() = count
        override fun isRetryable() = isRetryable
    }
    /**
     * Always reports a count of 100 and no retry.
     */
    class DefaultState : DetailLoadState() {
        private val count = 100
        private val message = ""
        private var isRetryable = false
        override fun getMessage() = message
        override fun getRetryCount() = count
        override fun isRetryable() = isRetryable
    }
}
