package com.belroto.meb.dataaccess.webservice.store.model.cache.response

import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CacheBookList
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.SubCategoryGroupId
import com.google.gson.annotations.SerializedName

/**
 * Response payload mapped by SerializedName, so Kotlin names can change freely but the annotation
 * strings must match the server keys. bookCacheList and promotionCacheList are non-null; every
 * other field is nullable and callers must handle it being absent.
 */
data class UserGetMultipleCacheResponseData(
    @SerializedName("personalize_version")
    val personalizeVersion: Int?,
    @SerializedName("show_cat_id_list")
    val showCategoryIdList: List<Int>?,
    @SerializedName("book_cache_list")
    val bookCacheList: List<CacheBookList>,
    @SerializedName("promotion_cache_list")
    val promotionCacheList: List<CacheBookList>,
    @SerializedName("cache_list")
    val cacheList: List<CacheBookList>?,
    @SerializedName("subcategory_group_id_list")
    val subcategoryGroupIdList: List<SubCategoryGroupId>?
)
