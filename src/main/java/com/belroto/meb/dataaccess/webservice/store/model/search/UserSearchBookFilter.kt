/*
 * Describes one search criterion: a type string from the constants below naming what to match, and
 * the value to match.
 */
package com.belroto.meb.dataaccess.webservice.store.model.search

data class UserSearchBookFilter @JvmOverloads constructor (
    val type: String = TYPE_ALL,
    val value: String
) {
    companion object {
        const val TYPE_ALL = "all"
        const val TYPE_ID = "id"
        const val TYPE_ISBN = "isbn"
        const val TYPE_TAG = "tag"
        const val TYPE_TITLE = "title"
        const val TYPE_AUTHOR = "author"
        const val TYPE_AUTHOR_CODE = "author_code"
        const val TYPE_PUBLISHER = "publisher"
    }
}
