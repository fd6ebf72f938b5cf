package unnamed

/**
 * Flat notification record; only type, id, bookId, bookName and isNew have defaults, so every
 * nullable field must be passed explicitly, even as null.
 */
data class NotificationBusinessModel(
    val type: NotificationType,
    val id: Int = 0,
    val bookId: Int = 0,
    val bookName: String = "",
    val bookAuthor: String?,
    val publisherWriter: String?,
    val bookThumbnailPath: String?,
    val thumbnailEdition: Int?,
    val sendingTransactionId: Int?,
    val sendingDatetime: String?,
    val createDate: String?,
    val commentKey: String?,
    val commentOrder: Int?,
    val userIdPublisher: Int?,
    val userIdCommenter: Int?,
    val displayNameCommenter: String?,
    val firstPublishedDate: String?,
    val replyCommentOrder: Int?,
    val userIdReplyOwner: Int?,
    val isNew: Boolean = false,
    val actionType: LinkType?,
    val actionUrl: String?,
    val isRequireToken: Boolean?,
    val title: String?,
    val body: String?,
    val icon: String?
) {
    /**
     * Only AddBookType notifications get a thumbnail; the edition is appended as a query string,
     * so a null path or edition is interpolated as the text "null".
     */
    val tinyThumbnailUrl: String? get() = if (type == AddBookType) "${bookThumbnailPath}tiny.gif?$thumbnailEdition" else null
}
