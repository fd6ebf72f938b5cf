/*
 * Holds the fields of one book search result in a single data class with no logic of its own,
 * relying on the equals, hashCode, copy, toString and component functions that Kotlin generates.
 */
package com.belroto.meb.dataaccess.webservice.search.response

import java.util.Date

/**
 * Every property is nullable except book_t1c_price and file_type, so any constructor call must
 * pass non-null values for those two. The book prices are Float while the promotion and original
 * prices are String, so comparing them needs a conversion. promotion_end_date is a mutable
 * java.util.Date, so changing that object later changes this instance's equality and hash code.
 */
data class BookSearchResult(
    val book_id: Int?,
    val book_publisher: String?,
    val category_id: Int?,
    val book_name: String?,
    val book_author: String?,
    val book_cover_price: Float?,
    val book_baht_price: Float?,
    val book_dollar_price: Float?,
    val book_t1c_price: Float,
    val book_rating: Float?,
    val isbn: String?,
    val isbn_ebook: String?,
    val user_id_publisher: String?,
    val mpub_upload: Int?,
    val rating_total: Int?,
    val adult_only: Int?,
    val file_type: String,
    val has_struct: Int?,
    val subs_id: Int?,
    val rating_count: Int?,
    val hall_movie: Int?,
    val hall_award: Int?,
    val hall_bestseller: Int?,
    val thumbnail_edition: Int?,
    val not_sell_in_apple: Int?,
    val unpromoted: Int?,
    val flexible_pricing_enable: Int?,
    val flexible_pricing_description: String?,
    val has_subs_package: Int?,
    val book_thumbnail_path: String?,
    val subs_name: String?,
    val category_name: String?,
    val system_need_verify_idcard: Int?,
    val publisher_need_verify_idcard: Int?,
    val is_shop_campaign: Int?,
    val is_shop_campaign_example: Int?,
    val package_book_id: String?,
    val quota_max_order_success: Int?,
    val quota_used_order_success: Int?,
    val promotion_price_baht: String?,
    val promotion_price_dollar: String?,
    val original_price_baht: String?,
    val original_price_dollar: String?,
    val promotion_end_date: Date?,
    val article_code: String?
)
