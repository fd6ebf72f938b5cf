/*
 * News push data that adds an action type, a token-required flag and an action URL to the shared
 * icon, title and body, tagged with TYPE.
 */
package com.belroto.meb.dataaccess.webservice.notification.push.model

import com.belroto.meb.dataaccess.webservice.notification.model.NotificationNewsActionType

class PushNotificationNewsData(
    val action_type: NotificationNewsActionType?
    , val is_require_token: Boolean?
    , val action_url: String?
    , icon: String?
    , title: String?
    , body: String?
) : PushNotificationData(TYPE, icon, title, body)
{
    companion object {
        const val TYPE = "news"
    }
}
