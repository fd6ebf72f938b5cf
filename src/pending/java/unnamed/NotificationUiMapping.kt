package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * The list rows for the notifications: a comment, a reply to the user's comment, a new book, a
 * news item, or a plain message; a new notification is unread.
 */
fun List<NotificationBusinessModel>.toUiModels(): List<IBaseAdapterItemViewModel> = map {
    with(it) {
        when (type) {
            NewCommentType -> NotificationCommentItem(id, bookId, bookName, bookAuthor, publisherWriter, bookThumbnailPath,
                thumbnailEdition, sendingTransactionId, sendingDatetime, createDate, commentKey, commentOrder, userIdPublisher,
                userIdCommenter, displayNameCommenter, firstPublishedDate, replyCommentOrder, userIdReplyOwner, !isNew)
            NewReplyType -> ReviewItem(id, bookId, bookName, bookAuthor, publisherWriter, bookThumbnailPath,
                thumbnailEdition, sendingTransactionId, sendingDatetime, createDate, commentKey, commentOrder, userIdPublisher,
                userIdCommenter, displayNameCommenter, firstPublishedDate, replyCommentOrder, userIdReplyOwner, !isNew)
            AddBookType -> BookItemLite(id, bookId, bookName, bookAuthor, publisherWriter, tinyThumbnailUrl, bookThumbnailPath,
                thumbnailEdition, sendingTransactionId, sendingDatetime, createDate, commentKey, commentOrder, userIdPublisher,
                userIdCommenter, displayNameCommenter, firstPublishedDate, replyCommentOrder, userIdReplyOwner, !isNew)
            NewsType -> NewsNotificationItem(id, bookId, bookName, bookAuthor, publisherWriter, bookThumbnailPath,
                thumbnailEdition, sendingTransactionId, sendingDatetime, createDate, commentKey, commentOrder, userIdPublisher,
                userIdCommenter, displayNameCommenter, firstPublishedDate, replyCommentOrder, userIdReplyOwner, !isNew,
                isRequireToken ?: false, title.orEmpty(), body.orEmpty(), actionType ?: EmptyStoreState, actionUrl.orEmpty())
            else -> NotificationItem(id, bookId, bookName, bookAuthor, publisherWriter, bookThumbnailPath,
                thumbnailEdition, sendingTransactionId, sendingDatetime, createDate, commentKey, commentOrder, userIdPublisher,
                userIdCommenter, displayNameCommenter, firstPublishedDate, replyCommentOrder, userIdReplyOwner, !isNew,
                title.orEmpty(), body.orEmpty())
        }
    }
}
