/*
 * Builds new-comment data from a RemoteMessage's string map or a Bundle using identical keys.
 * comment_order, book_id and user_id_commenter go through parseInt with -1 when absent,
 * first_published_date goes through parseDate, and the rest, including user_id_publisher, are
 * copied as text.
 */
@file:JvmName("PushNotificationNewCommentDataKt")

package com.belroto.meb.dataaccess.webservice.notification.push.model

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import unnamed.parseDate
import unnamed.parseInt

fun RemoteMessage.mapToPushNotificationNewComment(): PushNotificationNewCommentData {
    // Because of the -1 fallbacks, the three numeric fields are never null; a payload lacking
    // comment_order yields comment_order = -1, not null.
    return this.data.let { map ->
        PushNotificationNewCommentData(
            comment_key = map["comment_key"]
            , comment_order = map["comment_order"]?.parseInt() ?: -1
            , user_id_publisher = map["user_id_publisher"]
            , book_id = map["book_id"]?.parseInt() ?: -1
            , book_name = map["book_name"]
            , user_id_commenter = map["user_id_commenter"]?.parseInt() ?: -1
            , display_name_commenter = map["display_name_commenter"]
            , first_published_date = map["first_published_date"].parseDate()
            , icon = map["icon"]
            , title = map["title"]
            , body = map["body"]
        )
    }
}

fun Bundle.mapToPushNotificationNewComment(): PushNotificationNewCommentData {
    // Bundle.getString also returns null for a value of another type, so numeric extras stored as
    // Int rather than String read as -1.
    return let { bundle ->
        PushNotificationNewCommentData(
            comment_key = bundle.getString("comment_key")
            , comment_order = bundle.getString("comment_order")?.parseInt() ?: -1
            , user_id_publisher = bundle.getString("user_id_publisher")
            , book_id = bundle.getString("book_id")?.parseInt() ?: -1
            , book_name = bundle.getString("book_name")
            , user_id_commenter = bundle.getString("user_id_commenter")?.parseInt() ?: -1
            , display_name_commenter = bundle.getString("display_name_commenter")
            , first_published_date = bundle.getString("first_published_date").parseDate()
            , icon = bundle.getString("icon")
            , title = bundle.getString("title")
            , body = bundle.getString("body")
        )
    }
}
