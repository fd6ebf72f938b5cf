/*
 * Holds one subcategory group mapped by Gson from JSON, and implements java.io.Serializable.
 */
package com.belroto.meb.dataaccess.webservice.personalize.dataclass

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Kotlin callers must pass subcategoryGroupId and enable; enable has no SerializedName, so Gson's
 * default naming reads the JSON key enable.
 */
data class SubCategoryGroupId(
    @SerializedName("subcategory_group_id")
    val subcategoryGroupId: Int,

    @SerializedName("subcategory_group_name")
    val subcategoryGroupName: String? = null,

    @SerializedName("mobile_thumbnail_url")
    val mobileThumbnailUrl: String? = null,

    @SerializedName("desktop_thumbnail_url")
    val desktopThumbnailUrl: String? = null,

    @SerializedName("subcategory_group_description")
    val subcategoryGroupDescription: String? = null,

    @SerializedName("thumbnail_edition")
    val thumbnailEdition: Int? = null,

    var enable: Int
) : Serializable
