/*
 * New-reply push data with the same comment, book and commenter fields as a new comment, plus
 * reply_comment_order and user_id_reply_owner; icon, title and body go to the base under TYPE.
 */
package com.belroto.meb.dataaccess.webservice.notification.push.model

import java.util.Date

class PushNotificationNewReplyData(
    val comment_key: String?
    , val comment_order: Int?
    , val user_id_publisher: String?
    , val book_id: Int?
    , val book_name: String?
    , val user_id_commenter: Int?
    , val display_name_commenter: String?
    , val first_published_date: Date?
    , val reply_comment_order: Int?
    , val user_id_reply_owner: Int?
    , icon: String?
    , title: String?
    , body: String?
) : PushNotificationData(TYPE, icon, title, body)
{
    companion object {
        const val TYPE = "new_reply"
    }
}
