/*
 * Lists the two directions, next and previous, with their wire strings.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

enum class GetCacheBookChangeOption(val data: String) {
    NEXT("next"),
    PREVIOUS("previous")
}
