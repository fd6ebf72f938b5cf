/*
 * Group-message push carrying only the shared icon, title and body, tagged with TYPE.
 */
package com.belroto.meb.dataaccess.webservice.notification.push.model

class PushNotificationGroupMessageData(
    icon: String?
    , title: String?
    , body: String?
) : PushNotificationData(TYPE, icon, title, body)
{
    companion object {
        const val TYPE = "group_message"
    }
}
