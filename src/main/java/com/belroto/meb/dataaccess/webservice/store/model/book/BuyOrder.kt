/*
 * Carries optional ids for a book, a subscription package, a bundle item and a seller, plus a
 * promo code, a promo flag, a baht price and a quota-check flag, with JSON keys mapped by Gson.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

import com.google.gson.annotations.SerializedName

data class BuyOrder(@SerializedName("book_id") val bookId: Int?,
                    @SerializedName("subs_package_id") val subsPackageId: Int?,
                    @SerializedName("bundle_type_item_id") val bundleTypeItemId: Int?,
                    @SerializedName("user_id_seller") val userIdSeller: Int?,
                    @SerializedName("promo_code") val promoCode: String,
                    @SerializedName("buy_as_promo") val buyAsPromo: Int,
                    @SerializedName("baht_price") val bahtPrice: Float?,
                    val ignore_check_promotion_quota: Int)
