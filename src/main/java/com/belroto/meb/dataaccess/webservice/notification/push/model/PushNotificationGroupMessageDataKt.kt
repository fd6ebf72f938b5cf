/*
 * Builds group-message data from a RemoteMessage's data map or a Bundle by copying icon, title and
 * body as they are. Absent keys become null, and nothing else in the payload is read.
 */
@file:JvmName("PushNotificationGroupMessageDataKt")

package com.belroto.meb.dataaccess.webservice.notification.push.model

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage

fun RemoteMessage.mapToPushNotificationGroupMessage(): PushNotificationGroupMessageData {
    return this.data.let { map ->
        PushNotificationGroupMessageData(
            icon = map["icon"]
            , title = map["title"]
            , body = map["body"]
        )
    }
}

fun Bundle.mapToPushNotificationGroupMessage(): PushNotificationGroupMessageData {
    return let { bundle ->
        PushNotificationGroupMessageData(
            icon = bundle.getString("icon")
            , title = bundle.getString("title")
            , body = bundle.getString("body")
        )
    }
}
