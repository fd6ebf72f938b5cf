/*
 * Holds one promotion with all fields nullable. It carries the promotion's level, date range, sale
 * platform and app id. It also lists the items to buy and the benefits granted, along with order
 * quota limits and how much of each quota has been used.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

import java.util.Date

class PromotionItemData(
    val promotion_id: Int?,
    val promotion_name: String?,
    val promotion_level: Int?,
    val promotion_start_date: Date?,
    val promotion_end_date: Date?,
    val sale_platform: String?,
    val app_id: String?,
    val package_book_id: String?,
    val promotion_item_to_buy_list: List<PromotionItemToBuyData>?,
    val promotion_benefit_list: List<PromotionItemBenefitData>?,
    val quota_max_order_success: Int?,
    val quota_max_order_create: Int?,
    val quota_used_order_success: Int?,
    val quota_used_order_create: Int?
)
