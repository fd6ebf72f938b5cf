/*
 * Response pairing the call status with the notification setting list payload.
 */
package com.belroto.meb.dataaccess.webservice.notification.model

import com.belroto.meb.asynctask.webservice.Status

class UserGetNotificationSettingResponse(val status: Status,
                                         val data: UserGetNotificationSettingData)
