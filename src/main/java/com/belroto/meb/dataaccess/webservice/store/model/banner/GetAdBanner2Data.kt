/*
 * Holds five banner lists (normal, large, mini, mini2, text), each paired with its own count
 * field.
 */
package com.belroto.meb.dataaccess.webservice.store.model.banner

/**
 * Each count is a separate field, so nothing here ties it to the size of its list.
 */
data class GetAdBanner2Data(
    var count: Int,
    var banner_normal: List<BannerData>,

    var count_large: Int,
    var banner_large: List<BannerData>,

    var count_mini: Int,
    var banner_mini: List<BannerData>,

    var count_mini2: Int,
    var banner_mini2: List<BannerData>,

    var count_text: Int,
    var banner_text: List<BannerData>
) {

}
