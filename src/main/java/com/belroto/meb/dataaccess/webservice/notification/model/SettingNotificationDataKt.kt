/*
 * Converts notification settings between the service model and LocalizedText in both directions.
 * The six values are passed positionally in the same order each way, and list helpers map every
 * element in turn.
 */
@file:JvmName("SettingNotificationDataKt")

package com.belroto.meb.dataaccess.webservice.notification.model

import unnamed.LocalizedText

fun SettingNotificationData.toBusinessModel() = LocalizedText(
        notification_type_name,
        notification_enable_level,
        notification_title_th,
        notification_title_en,
        notification_description_th,
        notification_description_en
)

fun List<SettingNotificationData>.toBusinessModels() = map { it.toBusinessModel() }

/**
 * Builds the service model from LocalizedText, with type going to notification_type_name and kind
 * to notification_enable_level.
 */
fun LocalizedText.toDataModel() = SettingNotificationData(
        type,
        kind,
        titleTh,
        titleEn,
        descriptionTh,
        descriptionEn
)

fun List<LocalizedText>.toDataModels() = map { it.toDataModel() }
