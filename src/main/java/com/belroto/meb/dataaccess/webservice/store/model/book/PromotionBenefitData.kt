/*
 * Describes one promotion benefit: promotion and original prices in baht, dollar and t1c, an item
 * or reward to get free, that item's catalog details, and a limit_date as java.util.Date. Every
 * field is nullable, so any of them may be absent.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

import java.util.Date

/**
 * Unlike ItemBookData, prices and item_ratings are Double, category_id is Int rather than String,
 * and has_struct, not_sell_in_apple, has_subs_package and hall_movie, hall_award and
 * hall_bestseller are Boolean. Values therefore need converting when they are moved between the
 * two classes.
 */
internal class PromotionBenefitData(
        val promotion_benefit_type: Int?,
        val promotion_price_baht: Double?,
        val promotion_price_dollar: Double?,
        val original_price_baht: Double?,
        val original_price_dollar: Double?,
        val item_id_to_get_free: Int?,
        val item_type_to_get_free: String?,
        val item_publisher: String?,
        val category_id: Int?,
        val category_name: String?,
        val item_name: String?,
        val item_author: String?,
        val item_cover_price: Double?,
        val item_baht_price: Double?,
        val item_dollar_price: Double?,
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
        val hall_movie: Boolean?,
        val hall_award: Boolean?,
        val hall_bestseller: Boolean?,
        val thumbnail_edition: Int?,
        val article_code: String?,
        val category_code: String?,
        val publisher_code: String?,
        val author_code: String?,
        val reward_type_to_get_free: String?,
        val reward_amount_to_get_free: Int?,
        val reward_unit_to_get_free: String?,
        val limit_date: Date?,
        val promotion_price_t1c: Double?,
        val original_price_t1c: Double?
)
