/*
 * Holds one condition-discount record as Gson reads it from JSON. Each property is bound to its
 * snake_case key by @field:SerializedName, which puts the annotation on the backing field that
 * Gson reads and writes. The nested required_list array becomes RequiredListData objects. The
 * three Date fields are parsed with whatever date format the Gson instance is configured with.
 */
package com.belroto.meb.dataaccess.webservice.conditionDiscount.model

import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson fills fields reflectively and does not run Kotlin's null
 * checks, so a key missing from the JSON leaves that property null instead of failing the parse.
 */
data class ConditionDiscountListData(
  @field:SerializedName("item_id_benefit") val itemIdBenefit: Int?,
  @field:SerializedName("item_type_benefit") val itemTypeBenefit: String?,
  @field:SerializedName("condition_discount_id") val conditionDiscountId: Int?,
  @field:SerializedName("condition_discount_baht_price") val conditionDiscountBahtPrice: Double?,
  @field:SerializedName("condition_discount_t1c_price") val conditionDiscountT1CPrice: Double?,
  @field:SerializedName("condition_discount_dollar_price") val conditionDiscountDollarPrice: Double?,
  @field:SerializedName("item_original_cover_price") val itemOriginalCoverPrice: Double?,
  @field:SerializedName("item_original_baht_price") val itemOriginalBahtPrice: Double?,
  @field:SerializedName("item_original_dollar_price") val itemOriginalDollarPrice: Double?,
  @field:SerializedName("item_original_t1c_price") val itemOriginalT1CPrice: Double?,
  @field:SerializedName("item_original_ivr_price") val itemOriginalIVRPrice: Double?,
  @field:SerializedName("required_list") val requiredList: List<RequiredListData>?,
  @field:SerializedName("start_date") val startDate: Date?,
  @field:SerializedName("end_date") val endDate: Date?,
  @field:SerializedName("server_datetime") val serverDatetime: Date?
)
