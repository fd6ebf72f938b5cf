package com.belroto.meb.notification.list

import unnamed.LinkType

/*
 * The notification rows built from a business model's fields under the model's names (the item
 * classes take the same values in the same order under their own names). A new notification is an
 * unread row.
 */

fun NewsNotificationItem(
    id: Int, bookId: Int, bookName: String, bookAuthor: String?, publisherWriter: String?,
    bookThumbnailPath: String?, thumbnailEdition: Int?, sendingTransactionId: Int?, sendingDatetime: String?,
    createDate: String?, commentKey: String?, commentOrder: Int?, userIdPublisher: Int?, userIdCommenter: Int?,
    displayNameCommenter: String?, firstPublishedDate: String?, replyCommentOrder: Int?, userIdReplyOwner: Int?,
    isNew: Boolean, isRequireToken: Boolean, title: String, content: String, actionType: LinkType, url: String
) = unnamed.NewsNotificationItem(
    id, bookId, bookName, bookAuthor, publisherWriter, bookThumbnailPath, thumbnailEdition, sendingTransactionId,
    sendingDatetime, createDate, commentKey, commentOrder, userIdPublisher, userIdCommenter, displayNameCommenter,
    firstPublishedDate, replyCommentOrder, userIdReplyOwner, !isNew, isRequireToken, title, content, actionType, url
)

fun NotificationItem(
    id: Int, bookId: Int, bookName: String, bookAuthor: String?, publisherWriter: String?,
    bookThumbnailPath: String?, thumbnailEdition: Int?, sendingTransactionId: Int?, sendingDatetime: String?,
    createDate: String?, commentKey: String?, commentOrder: Int?, userIdPublisher: Int?, userIdCommenter: Int?,
    displayNameCommenter: String?, firstPublishedDate: String?, replyCommentOrder: Int?, userIdReplyOwner: Int?,
    isNew: Boolean, title: String, content: String
) = unnamed.NotificationItem(
    id, bookId, bookName, bookAuthor, publisherWriter, bookThumbnailPath, thumbnailEdition, sendingTransactionId,
    sendingDatetime, createDate, commentKey, commentOrder, userIdPublisher, userIdCommenter, displayNameCommenter,
    firstPublishedDate, replyCommentOrder, userIdReplyOwner, !isNew, title, content
)

fun NotificationCommentItem(
    id: Int, bookId: Int, bookName: String, bookAuthor: String?, publisherWriter: String?,
    bookThumbnailPath: String?, thumbnailEdition: Int?, sendingTransactionId: Int?, sendingDatetime: String?,
    createDate: String?, commentKey: String?, commentOrder: Int?, userIdPublisher: Int?, userIdCommenter: Int?,
    displayNameCommenter: String?, firstPublishedDate: String?, replyCommentOrder: Int?, userIdReplyOwner: Int?,
    isNew: Boolean
) = unnamed.NotificationCommentItem(
    id, bookId, bookName, bookAuthor, publisherWriter, bookThumbnailPath, thumbnailEdition, sendingTransactionId,
    sendingDatetime, createDate, commentKey, commentOrder, userIdPublisher, userIdCommenter, displayNameCommenter,
    firstPublishedDate, replyCommentOrder, userIdReplyOwner, !isNew
)

fun BookItemLite(
    id: Int, bookId: Int, bookName: String, bookAuthor: String?, publisherWriter: String?, tinyThumbnailUrl: String?,
    bookThumbnailPath: String?, thumbnailEdition: Int?, sendingTransactionId: Int?, sendingDatetime: String?,
    createDate: String?, commentKey: String?, commentOrder: Int?, userIdPublisher: Int?, userIdCommenter: Int?,
    displayNameCommenter: String?, firstPublishedDate: String?, replyCommentOrder: Int?, userIdReplyOwner: Int?,
    isNew: Boolean
) = unnamed.BookItemLite(
    id, bookId, bookName, bookAuthor, publisherWriter, tinyThumbnailUrl, bookThumbnailPath, thumbnailEdition,
    sendingTransactionId, sendingDatetime, createDate, commentKey, commentOrder, userIdPublisher, userIdCommenter,
    displayNameCommenter, firstPublishedDate, replyCommentOrder, userIdReplyOwner, !isNew
)
