/*
 * Converts web service notification records into business models. toBusinessModel first maps the
 * type string to a notification type and derives a link type only for news. It then normalises the
 * action URL and the token flag and fills defaults for id, book id and book name. toBusinessModels
 * applies the same conversion to each element of a list.
 */
@file:JvmName("NotificationDataModelKt")

package com.belroto.meb.dataaccess.webservice.notification.model

import unnamed.AddBookType
import unnamed.ExternalLink
import unnamed.InternalLink
import unnamed.NewsType
import unnamed.NewCommentType
import unnamed.NewReplyType
import unnamed.NotificationBusinessModel
import unnamed.UnknownType

fun NotificationDataModel.toBusinessModel(token: String): NotificationBusinessModel {
    // Matching is exact and case-sensitive, so "News" or a null type becomes UnknownType.
    val notificationType = when(type) {
        "new_comment" -> NewCommentType
        "new_reply" -> NewReplyType
        "add_book" -> AddBookType
        "news" -> NewsType
        else -> UnknownType
    }
    // Non-news notifications always get a null link type, even when the payload carries an
    // action_type.
    val linkType = if (notificationType == NewsType) {
        when(action_type) {
            // An action_type of null or any unknown string also falls back to InternalLink, the
            // same as open_web_view.
            NotificationNewsActionType.INTERNAL.value -> InternalLink
            NotificationNewsActionType.EXTERNAL.value -> ExternalLink
            else -> InternalLink
        }
    } else {
        null
    }
    // Links without a scheme are opened as plain http
    val linkUrl = action_url?.let {
        if (!it.startsWith("http://") && !it.startsWith("https://")) "http://$it" else it
    }
    // isRequireToken is true only for 1. For example, 0 or 2 give false, and null stays null.
    val notificationModel = NotificationBusinessModel(
        notificationType,
        id ?: 0,
        book_id ?: 0,
        book_name ?: "",
        book_author,
        publisher_writer,
        book_thumbnail_path,
        thumbnail_edition,
        sending_transaction_id,
        sending_datetime,
        create_date,
        comment_key,
        comment_order,
        user_id_publisher,
        user_id_commenter,
        display_name_commenter,
        first_published_date,
        reply_comment_order,
        user_id_reply_owner,
        actionType = linkType,
        actionUrl = linkUrl,
        isRequireToken = is_require_token?.let { it == 1 },
        title = title,
        body = body,
        icon = icon
    )
    return notificationModel
}

/**
 * Keeps the order and size of the input; an empty list yields an empty list.
 */
fun List<NotificationDataModel>.toBusinessModels(token: String): List<NotificationBusinessModel> {
    return this.map { it.toBusinessModel(token) }
}
