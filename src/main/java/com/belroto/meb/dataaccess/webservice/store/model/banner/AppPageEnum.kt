package com.belroto.meb.dataaccess.webservice.store.model.banner

/**
 * The app page a banner request is for; data is the string the server expects.
 */
enum class AppPageEnum(val data: String) {
    CATEGORY_GROUP("category_group")
}
