package unnamed

/** No-op: ignores a String and does nothing. */
object DismissedStringConsumer : (String) -> Unit {
    /**
     * Ignores its input, like IgnoredStringConsumer.
     */
    override fun invoke(text: String) {}
}
