/*
 * Request sending a list of notification settings to the service together with the token.
 */
package com.belroto.meb.dataaccess.webservice.notification.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserSetNotificationSettingRequest(val token: String,
                                        val notification_setting_list: List<SettingNotificationData>): BaseRequest()
