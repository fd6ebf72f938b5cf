/*
 * Builds new-reply data from a RemoteMessage's string map or a Bundle, using the same keys as the
 * new-comment mappers plus reply_comment_order and user_id_reply_owner. Integer fields go through
 * parseInt and default to -1 when absent, first_published_date goes through parseDate, and text
 * fields are copied unchanged. Both functions must read identical keys so both sources give the
 * same object.
 */
@file:JvmName("PushNotificationNewReplyDataKt")

package com.belroto.meb.dataaccess.webservice.notification.push.model

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import unnamed.parseDate
import unnamed.parseInt

fun RemoteMessage.mapToPushNotificationNewReply(): PushNotificationNewReplyData {
    // All five integer fields end up non-null. A payload lacking reply_comment_order and
    // user_id_reply_owner, such as one shaped like a new comment, still builds with both set to
    // -1.
    return this.data.let { map ->
        PushNotificationNewReplyData(
            comment_key = map["comment_key"]
            , comment_order = map["comment_order"]?.parseInt() ?: -1
            , user_id_publisher = map["user_id_publisher"]
            , book_id = map["book_id"]?.parseInt() ?: -1
            , book_name = map["book_name"]
            , user_id_commenter = map["user_id_commenter"]?.parseInt() ?: -1
            , display_name_commenter = map["display_name_commenter"]
            , first_published_date = map["first_published_date"].parseDate()
            , reply_comment_order = map["reply_comment_order"]?.parseInt() ?: -1
            , user_id_reply_owner = map["user_id_reply_owner"]?.parseInt() ?: -1
            , icon = map["icon"]
            , title = map["title"]
            , body = map["body"]
        )
    }
}

fun Bundle.mapToPushNotificationNewReply(): PushNotificationNewReplyData {
    // Bundle.getString returns null for a missing key or a non-String value, so either case
    // becomes -1 for the integer fields.
    return let { bundle ->
        PushNotificationNewReplyData(
            comment_key = bundle.getString("comment_key")
            , comment_order = bundle.getString("comment_order")?.parseInt() ?: -1
            , user_id_publisher = bundle.getString("user_id_publisher")
            , book_id = bundle.getString("book_id")?.parseInt() ?: -1
            , book_name = bundle.getString("book_name")
            , user_id_commenter = bundle.getString("user_id_commenter")?.parseInt() ?: -1
            , display_name_commenter = bundle.getString("display_name_commenter")
            , first_published_date = bundle.getString("first_published_date").parseDate()
            , reply_comment_order = bundle.getString("reply_comment_order")?.parseInt() ?: -1
            , user_id_reply_owner = bundle.getString("user_id_reply_owner")?.parseInt() ?: -1
            , icon = bundle.getString("icon")
            , title = bundle.getString("title")
            , body = bundle.getString("body")
        )
    }
}
