/*
 * Holds a count and a discount list, read by Gson from the JSON key condition_discount_list.
 */
package com.belroto.meb.dataaccess.webservice.conditionDiscount.model

import com.google.gson.annotations.SerializedName

data class UserGetConditionDiscountAmountData(
    val count: Int?,
    @SerializedName("condition_discount_list")
    val conditionDiscountList: List<ConditionDiscountListData>?
)
