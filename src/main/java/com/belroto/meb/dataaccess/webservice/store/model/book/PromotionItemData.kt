/*
 * Models one promotion item as a flat, read-only record of book, subscription, series, pricing,
 * rating and flag fields. It has no behaviour: values go in through the constructor and are only
 * read afterwards. Every property is nullable, so each reader must handle a missing value itself.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

import java.util.Date

/**
 * Because this is a plain class and not a data class, it gets no generated equals, hashCode, copy
 * or toString, so two instances holding the same values still compare unequal.
 */
class PromotionItemData (
    val item_id: Int?,
    val item_type: String?,
    val item_name: String?,
    val cover_book_id: Int?,
    val subs_id: Int?,
    val subs_name: String?,
    val item_publisher: String?,
    val category_id: Int?,
    val category_name: String?,
    val content_type: String?,
    val item_author: String?,
    val item_cover_price: Double?,
    val item_baht_price: Double?,
    val item_dollar_price: Double?,
    val item_t1c_price: Double?,
    val item_ratings: Double?,
    val file_type: String?,
    val has_struct: Boolean?,
    val not_sell_in_apple: Boolean?,
    val user_id_publisher: Int?,
    val book_thumbnail_path: String?,
    val has_subs_package: Boolean?,
    val rating_count: Int?,
    val hall_movie: Boolean?,
    val hall_award: Boolean?,
    val hall_bestseller: Boolean?,
    val thumbnail_edition: Int?,
    val create_date: Date?,
    val package_book_id: Int?,
    val series_id: Int?,
    val series_name: String?,
    val isbn: String?,
    val isbn_ebook: String?,
    val adult_only: Int?,
    val rating_total: Int?,
    val enable: Int?,
    val flexible_pricing_enable: Int?,
    val  flexible_pricing_description: String?,
    val item_id_to_buy: Int?,
    val  item_type_to_buy:String?,
    val subs_issue_num: Int?,
    val article_code: String?,
    val category_code: String?,
    val publisher_code: String?,
    val author_code: String?


)
