/*
 * Gives category and category-group book lists one common cached shape. The type field is set from
 * the CACHE_TYPE constants, and the condition field carries a CONDITION value.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

import unnamed.Book

data class FeatureCacheData(
    val bookList: List<Book>?,
    val type: String,
    val id: Int,
    val name: String?,
    val condition: String
) {
    companion object {
        const val CONDITION_BEST_SELLER = "bestseller"
        const val CONDITION_NEW_ENTRY = "new"
        const val CONDITION_ALL = "all"
        const val CONDITION_FREE = "free"
        const val CONDITION_TOP_PAID = "paid"

        /**
         * The mappers in FeatureCacheDataKt set only CATEGORY and CATEGORY_GROUP. BEST_SELLER uses
         * the same string as CONDITION_BEST_SELLER.
         */
        const val CACHE_TYPE_BEST_SELLER = "bestseller"
        const val CACHE_TYPE_NEW_ENTRY = "newentry"
        const val CACHE_TYPE_MAGAZINE = "magazine"
        const val CACHE_TYPE_CATEGORY = "category"
        const val CACHE_TYPE_CATEGORY_GROUP = "category_group"
    }
}
