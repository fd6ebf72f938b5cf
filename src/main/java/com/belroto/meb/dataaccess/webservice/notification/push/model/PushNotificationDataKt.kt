/*
 * Routes a raw push payload to the mapper for its type tag by comparing the type key against each
 * subclass's TYPE constant. Unknown or missing types still yield a base object, so callers always
 * get a result.
 */
@file:JvmName("PushNotificationDataKt")

package com.belroto.meb.dataaccess.webservice.notification.push.model

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage

/**
 * Only the type key is read here; the subclass mappers reread this.data themselves. An
 * unrecognised type such as "foo" returns PushNotificationData(type = "foo") with icon, title and
 * body null even if the payload has them, and a missing key gives type null.
 */
fun RemoteMessage.map(): PushNotificationData {
    return this.data.let { map ->
        when (map["type"]) {
            PushNotificationAddBookData.TYPE -> this.mapToPushNotificationAddBook()
            PushNotificationNewReplyData.TYPE -> this.mapToPushNotificationNewReply()
            PushNotificationNewsData.TYPE -> this.mapToPushNotificationNews()
            PushNotificationNewCommentData.TYPE -> this.mapToPushNotificationNewComment()
            PushNotificationGroupMessageData.TYPE -> this.mapToPushNotificationGroupMessage()
            else -> PushNotificationData(
                type = map["type"]
                , icon = null
                , title = null
                , body = null
            )
        }
    }
}

/**
 * Mirrors RemoteMessage.map with Bundle.getString lookups. A type stored as a non-String value
 * reads as null and falls to the base case.
 */
fun Bundle.map(): PushNotificationData {
    return let { bundle ->
        when (bundle.getString("type")) {
            PushNotificationAddBookData.TYPE -> this.mapToPushNotificationAddBook()
            PushNotificationNewReplyData.TYPE -> this.mapToPushNotificationNewReply()
            PushNotificationNewsData.TYPE -> this.mapToPushNotificationNews()
            PushNotificationNewCommentData.TYPE -> this.mapToPushNotificationNewComment()
            PushNotificationGroupMessageData.TYPE -> this.mapToPushNotificationGroupMessage()
            else -> PushNotificationData(
                type = bundle.getString("type")
                , icon = null
                , title = null
                , body = null
            )
        }
    }
}
