/*
 * Holds one promotion's benefit together with the details of the item it applies to, as a value
 * with no logic of its own. The first group gives the promotion and original prices in three units
 * and what can be got free, while the rest describe the item itself.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

import java.util.Date

/**
 * Every property is nullable except thumbnail_edition, so readers must handle null for all the
 * others. As a data class, equals, hashCode and copy cover every constructor property. Copy is
 * shallow, so a copy shares the same mutable limit_date object.
 */
data class PromotionItemBenefitData (
        //#region Attribute for Promotion
        val promotion_benefit_type: Int?,
        val promotion_price_baht: Double?,
        val promotion_price_dollar: Double?,
        val promotion_price_t1c: Double?,
        val original_price_baht: Double?,
        val original_price_dollar: Double?,
        val original_price_t1c: Double?,
        val reward_type_to_get_free: String?,
        val reward_amount_to_get_free: Int?,
        val reward_unit_to_get_free: String?,
        val item_id_to_get_free: Int?,
        val item_type_to_get_free: String?,
        //#endregion

        val item_publisher: String?,
        val category_id: String?,
        val category_name: String?,
        val item_name: String?,
        val item_author: String?,
        val item_cover_price: String?,
        val item_baht_price: String?,
        val item_dollar_price: String?,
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
        val thumbnail_edition: Int,
        val limit_date: Date?

)
