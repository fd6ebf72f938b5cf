package com.belroto.meb.dataaccess.webservice.conditionDiscount.model

import com.google.gson.annotations.SerializedName as JsonField

data class RequiredListData(
  @field:JsonField("condition_discount_required_id") val conditionDiscountRequiredId: Int?,
  @field:JsonField("condition_discount_id") val conditionDiscountId: Int?,
  @field:JsonField("item_id") val itemId: Int?,
  @field:JsonField("item_type") val itemType: String?,
  @field:JsonField("book_thumbnail_path") val bookThumbnailPath: String?,
  @field:JsonField("book_id") val bookId: Int?,
  @field:JsonField("book_name") val bookName: String?,
  @field:JsonField("user_id_publisher") val userIdPublisher: Int?,
  @field:JsonField("book_author") val bookAuthor: String?,
  @field:JsonField("item_original_cover_price") val itemOriginalCoverPrice: Double?,
  @field:JsonField("item_original_baht_price") val itemOriginalBahtPrice: Double?,
  @field:JsonField("item_original_dollar_price") val itemOriginalDollarPrice: Double?,
  @field:JsonField("item_original_t1c_price") val itemOriginalT1CPrice: Double?,
  @field:JsonField("item_original_ivr_price") val itemOriginalIVRPrice: Double?,
  @field:JsonField("publisher_writer") val publisherWriter: String?
)
