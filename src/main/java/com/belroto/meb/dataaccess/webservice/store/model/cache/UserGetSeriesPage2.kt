/*
 * Groups the request, response data and failure kinds for a paged series call under one class.
 * Request extends BaseRequest and requires a non-null CacheOption. Data holds a count, the series
 * list and both sort keys.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

import com.belroto.meb.asynctask.webservice.BaseRequest
import com.google.gson.annotations.SerializedName

class UserGetSeriesPage2 {

    data class Request (
        val page_cache: String,
        val option: CacheOption,
        val target_page_no: Int,
        val result_per_page: Int,
        val change_to: String?,
        val first_sort_key: String?,
        val last_sort_key: String?,
        val show_cat_id_list: List<String>?
    ): BaseRequest()

    /**
     * SerializedName maps the snake_case payload keys onto camelCase properties; sort keys here are
     * non-null.
     */
    data class Data(
        val count: Int,
        @field:SerializedName("series_list") val seriesList: List<SeriesItem>,
        @field:SerializedName("first_sort_key") val firstSortKey: String,
        @field:SerializedName("last_sort_key") val lastSortKey: String
    )

    /**
     * Each failure case is a singleton object, so it carries no details and is matched by
     * identity.
     */
    abstract class Fail {
        object InternetFail: Fail()
        object EmptyItemFail: Fail()
    }
}
