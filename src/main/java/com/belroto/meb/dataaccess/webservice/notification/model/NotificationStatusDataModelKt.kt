/*
 * Converts the status model to NotificationStatus, replacing each null with 0 or an empty string.
 */
@file:JvmName("NotificationStatusDataModelKt")

package com.belroto.meb.dataaccess.webservice.notification.model

import unnamed.NotificationStatus

fun NotificationStatusDataModel.toBusinessModel() =
        NotificationStatus(page ?: 0, version ?: "", count ?: 0, latest_id ?: 0, latest_receive_id ?: 0)
