/*
 * New-comment push data holding comment, book and commenter fields plus the shared icon, title and
 * body, with the type fixed to TYPE. user_id_publisher is kept as text, while user_id_commenter is
 * numeric.
 */
package com.belroto.meb.dataaccess.webservice.notification.push.model

import java.util.Date

class PushNotificationNewCommentData(
    val comment_key: String?
    , val comment_order: Int?
    , val user_id_publisher: String?
    , val book_id: Int?
    , val book_name: String?
    , val user_id_commenter: Int?
    , val display_name_commenter: String?
    , val first_published_date: Date?
    , icon: String?
    , title: String?
    , body: String?
) : PushNotificationData(TYPE, icon, title, body)
{
    companion object {
        const val TYPE = "new_comment"
    }
}
