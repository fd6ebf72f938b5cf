/*
 * Holds one promotion item record as an immutable data class with no behaviour of its own, so
 * callers only read its fields. Every field is nullable, so any value may be absent and must be
 * null-checked before use.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

/**
 * Equality, hashCode, copy and toString all cover every constructor field. Prices are kept as
 * strings, not numbers, and flexible_pricing_enable is an Int rather than a Boolean.
 */
data class PromotionItemToBuyData(
        val item_id_to_buy: Int?,
        val item_type_to_buy: String?,
        val item_publisher: String?,
        val category_id: String?,
        val category_name: String?,
        val item_name: String?,
        val item_author: String?,
        val item_cover_price: String?,
        val item_baht_price: String?,
        val item_dollar_price: String?,
        val item_t1c_price: String?,
        val subs_issue_num: Int?,
        val item_ratings: Double?,
        val file_type: String?,
        val has_struct: Boolean?,
        val not_sell_in_apple: Boolean?,
        val user_id_publisher: Int?,
        val book_thumbnail_path: String?,
        val has_subs_package: Boolean?,
        val subs_id: Int?,
        val rating_count: Int?,
        val subs_name: String?,
        val cover_book_id: Int?,
        val article_code: String?,
        val category_code: String?,
        val publisher_code: String?,
        val author_code: String?,
        val hall_movie: Boolean?,
        val hall_award: Boolean?,
        val hall_bestseller: Boolean?,
        val thumbnail_edition: Int?,
        val flexible_pricing_enable: Int?,
        val flexible_pricing_description: String?
)
