package unnamed

interface Logger {
    companion object

    /**
     * The message parameter takes a Throwable rather than text.
     */
    fun log(priority: Int, tag: String, message: Throwable?)

    fun setLogging(enabled: Boolean)
}
