/*
 * Request body that registers a device push token together with the session token, user, device
 * and app domain it belongs to.
 */
package com.belroto.meb.dataaccess.webservice.notification.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class RegisterPushTokenRequest(val push_token: String,
                               val token: String,
                               val user_id: String,
                               val device_id: String,
                               val app_domain: String): BaseRequest()
