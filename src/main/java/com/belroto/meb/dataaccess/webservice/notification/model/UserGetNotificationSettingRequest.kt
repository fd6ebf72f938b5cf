/*
 * Request asking for notification settings, identified only by the token.
 */
package com.belroto.meb.dataaccess.webservice.notification.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserGetNotificationSettingRequest(val token: String): BaseRequest()
