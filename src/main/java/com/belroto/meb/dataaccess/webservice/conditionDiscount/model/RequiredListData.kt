/*
 * Describes one entry of a condition discount's required_list, mapped from JSON by Gson through
 * field-level SerializedName keys. Its condition_discount_id key is the same one
 * ConditionDiscountListData uses. Its item_original_* price keys match that class's as well, so
 * prices from both can be read alike.
 */
package com.belroto.meb.dataaccess.webservice.conditionDiscount.model

import com.google.gson.annotations.SerializedName

/**
 * No property has a default value, so an absent or null JSON value arrives as null and callers
 * must check each field before use.
 */
data class RequiredListData(
  @field:SerializedName("condition_discount_required_id") val conditionDiscountRequiredId: Int?,
  @field:SerializedName("condition_discount_id") val conditionDiscountId: Int?,
  @field:SerializedName("item_id") val itemId: Int?,
  @field:SerializedName("item_type") val itemType: String?,
  @field:SerializedName("book_thumbnail_path") val bookThumbnailPath: String?,
  @field:SerializedName("book_id") val bookId: Int?,
  @field:SerializedName("book_name") val bookName: String?,
  @field:SerializedName("user_id_publisher") val userIdPublisher: Int?,
  @field:SerializedName("book_author") val bookAuthor: String?,
  @field:SerializedName("item_original_cover_price") val itemOriginalCoverPrice: Double?,
  @field:SerializedName("item_original_baht_price") val itemOriginalBahtPrice: Double?,
  @field:SerializedName("item_original_dollar_price") val itemOriginalDollarPrice: Double?,
  @field:SerializedName("item_original_t1c_price") val itemOriginalT1CPrice: Double?,
  @field:SerializedName("item_original_ivr_price") val itemOriginalIVRPrice: Double?,
  @field:SerializedName("publisher_writer") val publisherWriter: String?
)
