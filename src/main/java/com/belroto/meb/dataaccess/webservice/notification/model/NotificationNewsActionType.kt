/*
 * Maps the two action_type strings a news notification can carry to enum constants.
 */
package com.belroto.meb.dataaccess.webservice.notification.model

enum class NotificationNewsActionType(val value: String) {
    INTERNAL("open_web_view"),
    EXTERNAL("open_browser");

    companion object {
        /**
         * Returns null for a null value or any string matching neither constant.
         */
        @JvmStatic
        fun fromValue(value: String?) = values().firstOrNull { value == it.value }
    }
}
