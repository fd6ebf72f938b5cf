package unnamed

import com.belroto.meb.R

/**
 * A notification row of a kind the list has no own row for: it shows the shared fields only.
 */
class UnknownTypeNotificationItem(
    id: Int, bookId: Int, bookName: String, bookAuthor: String?, publisherWriter: String?,
    bookThumbnailPath: String?, thumbnailEdition: Int?, sendingTransactionId: Int?, sendingDatetime: String?,
    createDate: String?, commentKey: String?, commentOrder: Int?, userIdPublisher: Int?, userIdCommenter: Int?,
    displayNameCommenter: String?, firstPublishedDate: String?, replyCommentOrder: Int?, userIdReplyOwner: Int?,
    isNew: Boolean
) : NotificationCommentBase(
    id, bookId, bookName, bookAuthor, publisherWriter, bookThumbnailPath, thumbnailEdition, sendingTransactionId,
    sendingDatetime, createDate, commentKey, commentOrder, userIdPublisher, userIdCommenter, displayNameCommenter,
    firstPublishedDate, replyCommentOrder, userIdReplyOwner, !isNew
) {
    override fun getLayoutId() = R.layout.recyclerview_item_notification_type_default
}
