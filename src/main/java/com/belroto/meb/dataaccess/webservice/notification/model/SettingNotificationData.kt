/*
 * One notification setting entry, holding its type name, enable level, and Thai and English titles
 * and descriptions.
 */
package com.belroto.meb.dataaccess.webservice.notification.model

class SettingNotificationData(
        val notification_type_name: String,
        val notification_enable_level: Int,
        val notification_title_th: String,
        val notification_title_en: String,
        val notification_description_th: String,
        val notification_description_en: String)
