/*
 * Shared base holding the type tag and the displayable icon, title and body.
 */
package com.belroto.meb.dataaccess.webservice.notification.push.model

open class PushNotificationData(
    val type: String?
    , val icon: String?
    , val title: String?
    , val body: String?
)
