package unnamed

object OptKeyBuilder {

    /**
     * A chapter's key: the MD5 hex of the book's opt-key, the device hash, the book id and the
     * chapter id, in that order.
     */
    fun build(optKey: String, deviceHash: String, bookId: String, chapterId: String): String =
        (optKey + deviceHash + bookId + chapterId).md5()
}
