/*
 * Converts notification business models into list item UI models, choosing the item class from the
 * model's businessModelType. Every branch copies the shared book, comment and sender fields one to
 * one. The branches differ only in what they add: title and content, an action type and URL, a
 * token flag, or a tiny thumbnail URL. toUiModels applies the single-model conversion to each
 * element in order.
 */
package unnamed

import com.belroto.meb.notification.list.BookItemLite
import com.belroto.meb.notification.list.NewsNotificationItem
import com.belroto.meb.notification.list.NotificationCommentItem
import com.belroto.meb.notification.list.NotificationItem

fun toUiModel(model: NotificationBusinessModel): NotificationCommentBase {
    // This when is an expression with no else branch, so the compiler requires it to cover every
    // value it can see; a new type value needs a new branch here. Each branch's item must be a
    // NotificationCommentBase to match the return type.
    return when(model.type.businessModelType) {
        // A missing title or body becomes an empty string, and a missing isRequireToken becomes
        // false. actionType and actionUrl are asserted non-null with !!, so a ClickEvent model
        // lacking either throws NullPointerException instead of returning an item.
        NotificationBusinessModelType.ClickEvent -> NewsNotificationItem(
            id = model.id,
            bookId = model.bookId,
            bookName = model.bookName,
            bookAuthor = model.bookAuthor,
            publisherWriter = model.publisherWriter,
            bookThumbnailPath = model.bookThumbnailPath,
            thumbnailEdition = model.thumbnailEdition,
            sendingTransactionId = model.sendingTransactionId,
            sendingDatetime = model.sendingDatetime,
            createDate = model.createDate,
            commentKey = model.commentKey,
            commentOrder = model.commentOrder,
            userIdPublisher = model.userIdPublisher,
            userIdCommenter = model.userIdCommenter,
            displayNameCommenter = model.displayNameCommenter,
            firstPublishedDate = model.firstPublishedDate,
            replyCommentOrder = model.replyCommentOrder,
            userIdReplyOwner = model.userIdReplyOwner,
            isNew = model.isNew,
            isRequireToken = model.isRequireToken ?: false,
            title = model.title ?: "",
            content = model.body ?: "",
            actionType = model.actionType!!,
            url = model.actionUrl!!
        )
        // Title and body get the same empty-string defaults; this branch carries no action or
        // token fields and asserts nothing non-null.
        NotificationBusinessModelType.OpenEvent -> NotificationItem(
            id = model.id,
            bookId = model.bookId,
            bookName = model.bookName,
            bookAuthor = model.bookAuthor,
            publisherWriter = model.publisherWriter,
            bookThumbnailPath = model.bookThumbnailPath,
            thumbnailEdition = model.thumbnailEdition,
            sendingTransactionId = model.sendingTransactionId,
            sendingDatetime = model.sendingDatetime,
            createDate = model.createDate,
            commentKey = model.commentKey,
            commentOrder = model.commentOrder,
            userIdPublisher = model.userIdPublisher,
            userIdCommenter = model.userIdCommenter,
            displayNameCommenter = model.displayNameCommenter,
            firstPublishedDate = model.firstPublishedDate,
            replyCommentOrder = model.replyCommentOrder,
            userIdReplyOwner = model.userIdReplyOwner,
            isNew = model.isNew,
            title = model.title ?: "",
            content = model.body ?: ""
        )
        // Copies only the shared fields, so the model's title and body are dropped for this item
        // type.
        NotificationBusinessModelType.NoneEvent -> NotificationCommentItem(
            id = model.id,
            bookId = model.bookId,
            bookName = model.bookName,
            bookAuthor = model.bookAuthor,
            publisherWriter = model.publisherWriter,
            bookThumbnailPath = model.bookThumbnailPath,
            thumbnailEdition = model.thumbnailEdition,
            sendingTransactionId = model.sendingTransactionId,
            sendingDatetime = model.sendingDatetime,
            createDate = model.createDate,
            commentKey = model.commentKey,
            commentOrder = model.commentOrder,
            userIdPublisher = model.userIdPublisher,
            userIdCommenter = model.userIdCommenter,
            displayNameCommenter = model.displayNameCommenter,
            firstPublishedDate = model.firstPublishedDate,
            replyCommentOrder = model.replyCommentOrder,
            userIdReplyOwner = model.userIdReplyOwner,
            isNew = model.isNew

        )
        // Builds UnknownTypeNotificationItem from the same shared fields as the NoneEvent branch.
        NotificationBusinessModelType.EmptyState -> UnknownTypeNotificationItem(
            id = model.id,
            bookId = model.bookId,
            bookName = model.bookName,
            bookAuthor = model.bookAuthor,
            publisherWriter = model.publisherWriter,
            bookThumbnailPath = model.bookThumbnailPath,
            thumbnailEdition = model.thumbnailEdition,
            sendingTransactionId = model.sendingTransactionId,
            sendingDatetime = model.sendingDatetime,
            createDate = model.createDate,
            commentKey = model.commentKey,
            commentOrder = model.commentOrder,
            userIdPublisher = model.userIdPublisher,
            userIdCommenter = model.userIdCommenter,
            displayNameCommenter = model.displayNameCommenter,
            firstPublishedDate = model.firstPublishedDate,
            replyCommentOrder = model.replyCommentOrder,
            userIdReplyOwner = model.userIdReplyOwner,
            isNew = model.isNew
        )
        // The only branch that passes tinyThumbnailUrl; like the two branches above, it drops
        // title and body.
        NotificationBusinessModelType.DefaultState -> BookItemLite(
                id = model.id,
                bookId = model.bookId,
                bookName = model.bookName,
                bookAuthor = model.bookAuthor,
                publisherWriter = model.publisherWriter,
                tinyThumbnailUrl = model.tinyThumbnailUrl,
                bookThumbnailPath = model.bookThumbnailPath,
                thumbnailEdition = model.thumbnailEdition,
                sendingTransactionId = model.sendingTransactionId,
                sendingDatetime = model.sendingDatetime,
                createDate = model.createDate,
                commentKey = model.commentKey,
                commentOrder = model.commentOrder,
                userIdPublisher = model.userIdPublisher,
                userIdCommenter = model.userIdCommenter,
                displayNameCommenter = model.displayNameCommenter,
                firstPublishedDate = model.firstPublishedDate,
                replyCommentOrder = model.replyCommentOrder,
                userIdReplyOwner = model.userIdReplyOwner,
                isNew = model.isNew
        )
    }

}

/**
 * Returns one item per model, in input order; toUiModel never returns null, so mapNotNull drops
 * nothing here. An empty list gives an empty list, and a ClickEvent model missing its action
 * fields aborts the whole call with an exception.
 */
fun toUiModels(models: List<NotificationBusinessModel>): List<NotificationCommentBase> {
    return models.mapNotNull {
        toUiModel(it)
    }
}
