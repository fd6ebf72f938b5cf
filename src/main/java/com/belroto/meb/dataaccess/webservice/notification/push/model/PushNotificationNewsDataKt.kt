/*
 * Builds a PushNotificationNewsData from a push message, read either from a Firebase
 * RemoteMessage's data map or from a Bundle, with the same keys and rules in both. The token flag
 * picks the fallback action type, and an action URL without a scheme gets one added.
 */
package com.belroto.meb.dataaccess.webservice.notification.push.model

import android.os.Bundle
import com.belroto.meb.dataaccess.webservice.notification.model.NotificationNewsActionType
import com.google.firebase.messaging.RemoteMessage

fun RemoteMessage.mapToPushNotificationNews(): PushNotificationNewsData {
    val data = this.data

    // A missing or non-numeric flag counts as 0, so only the exact text "1" makes it true; "2" or
    // "true" give false and an EXTERNAL fallback.
    val isRequireToken = data["is_require_token"]?.toIntOrNull() ?: 0
    val isRequireTokenBoolean = isRequireToken == 1
    val defaultActionType = if (isRequireTokenBoolean) NotificationNewsActionType.INTERNAL else NotificationNewsActionType.EXTERNAL

    return PushNotificationNewsData(
        action_type = NotificationNewsActionType.fromValue(data["action_type"]) ?: defaultActionType,
        is_require_token = isRequireTokenBoolean,
        action_url = data["action_url"]?.let {
            if (!it.startsWith("http://") && !it.startsWith("https://")) "http://$it" else it
        },
        icon = data["icon"],
        title = data["title"],
        body = data["body"]
    )
}

fun Bundle.mapToPushNotificationNews(): PushNotificationNewsData {
    // getString gives null for a missing key or a non-String value, which falls to 0 just as the
    // map lookup does.
    val isRequireToken = getString("is_require_token")?.toIntOrNull() ?: 0
    val isRequireTokenBoolean = isRequireToken == 1
    val defaultActionType = if (isRequireTokenBoolean) NotificationNewsActionType.INTERNAL else NotificationNewsActionType.EXTERNAL

    return PushNotificationNewsData(
        action_type = NotificationNewsActionType.fromValue(getString("action_type")) ?: defaultActionType,
        is_require_token = isRequireTokenBoolean,
        action_url = getString("action_url")?.let {
            if (!it.startsWith("http://") && !it.startsWith("https://")) "http://$it" else it
        },
        icon = getString("icon"),
        title = getString("title"),
        body = getString("body")
    )
}
