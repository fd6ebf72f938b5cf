/*
 * Holds a flat snapshot of one book's store fields: prices, ratings, thumbnail, hall flags,
 * subscription, bundle, audio chapters, series, category, quota and promotion data. Every property
 * is nullable and has no default, so each constructor call must pass all of them, and a reader
 * must expect any of them to be null. It is a plain class rather than a data class, so two
 * instances compare by identity and have no copy or component functions.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

import java.util.Date

class CacheBookData(val book_id: Int?,
                    val book_name: String?,
                    val book_author: String?,
                    val book_publisher: String?,
                    val publisher_name: String?,
                    val book_cover_price: Double?,
                    val book_baht_price: Double?,
                    val book_dollar_price: Double?,
                    val book_ratings: Double?,
                    val rating_count: Int?,
                    val book_thumbnail_path: String?,
                    val article_code: String?,
                    val has_struct: Boolean?,
                    val file_type: String?,
                    val hall_movie: Boolean?,
                    val hall_award: Boolean?,
                    val hall_bestseller: Boolean?,
                    val has_subs_package: Boolean?,
                    val subs_id: Int?,
                    val subs_name: String?,
                    val thumbnail_edition: Int?,
                    val book_t1c_price: Double?,
                    val promotion_benefit_type_list: List<Int>?,
                    val is_shop_campaign: Boolean?,
                    val buying_price: Double?,
                    val flexible_pricing_enable: Boolean?,
                    val flexible_pricing_description: String?,
                    val buy_as_subs: Boolean?,
                    val buy_as_bundle: Boolean?,
                    val audio_chapter_list: String?,
                    val audio_chapter_count: Int?,
                    val book_path: String?,
                    val is_final_issue: Boolean?,
                    val series_issue_id: Int?,
                    val package_book_id: String?,
                    val render_as_group: Boolean?,
                    val is_completed: Boolean?,
                    val issue_count: Int?,
                    val series_name:String?,
                    val series_id:Int?,
                    val category_id: Int?,
                    val category_name:String?,
                    val user_id_publisher: Int?,
                    val quota_max_order_success: Int?,
                    val quota_used_order_success: Int?,
                    val promotion_price_baht: String?,
                    val promotion_price_dollar:String?,
                    val original_price_baht:String?,
                    val original_price_dollar:String?,
                    val promotion_end_date:Date?
)
