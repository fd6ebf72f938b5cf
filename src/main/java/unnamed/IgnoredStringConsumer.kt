package unnamed

/** No-op: ignores a String and does nothing. */
object IgnoredStringConsumer : (String) -> Unit {
    /**
     * Used where a string callback is required but the value is not needed.
     */
    override fun invoke(text: String) {}
}
