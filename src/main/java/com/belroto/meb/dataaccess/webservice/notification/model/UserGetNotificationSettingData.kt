/*
 * Wraps the list of notification settings returned by the service.
 */
package com.belroto.meb.dataaccess.webservice.notification.model

class UserGetNotificationSettingData(val notification_setting_list: List<SettingNotificationData>)
