/*
 * Describes one promotion with its dates, level, platform, status flags and order quotas, plus
 * lists of PromotionItemData items to buy and PromotionBenefitData benefits. Every field is
 * nullable.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

import java.util.Date

/**
 * Status is split between Boolean fields (deleted, expired, started) and Int fields
 * (delete_expire, is_store_subsidize, enable_banner), so each kind needs its own check.
 */
internal class PromotionData(
        val promotion_id: Int?,
        val promotion_name: String?,
        val promotion_start_date: Date?,
        val promotion_end_date: Date?,
        val promotion_level: Int?,
        val sale_platform: String?,
        val app_id: String?,
        val deleted: Boolean?,
        val expired: Boolean?,
        val started: Boolean?,
        val delete_expire: Int?,
        val is_store_subsidize: Int?,
        val quota_max_order_success: Int?,

        val quota_max_order_create: Int?,
        val quota_used_order_success: Int?,
        val quota_used_order_create: Int?,
        val enable_banner: Int?,

        val promotion_item_to_buy_list: List<PromotionItemData>?,
        val promotion_benefit_list: List<PromotionBenefitData>?
)
