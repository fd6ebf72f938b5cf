@file:JvmName("GetGetAdBannerResponseKt")

package com.belroto.meb.dataaccess.webservice.store.model

import org.json.JSONArray
import org.json.JSONObject
import unnamed.Banner

/**
 * Reads the first count entries as banners; count must not exceed length(), and each entry must be
 * a JSON object.
 */
@JvmOverloads
fun JSONArray.mapToBannerObjects(count: Int = length()): List<Banner> {

    var bannerList = mutableListOf<Banner>()
    for (index in 0 until count) {
        val jObject = this.getJSONObject(index)
        bannerList.add(Banner.fromJson(jObject))
    }
    return bannerList
}

fun JSONObject.mapToGetGetAdBannerResponse(): GetGetAdBannerResponse {

    // A missing count becomes 0, so count and the list size can differ; a missing list gives no
    // banners.
    val count = this.optInt("count")
    val array = this.optJSONArray("object")

    val objectData = array?.mapToBannerObjects() ?: listOf()

    return GetGetAdBannerResponse(count, objectData)
}
