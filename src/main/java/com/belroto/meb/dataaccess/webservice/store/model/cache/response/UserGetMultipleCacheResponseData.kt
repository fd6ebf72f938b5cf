package com.belroto.meb.dataaccess.webservice.store.model.cache.response

import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CacheBookList
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.SubCategoryGroupId
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Response payload mapped by JsonFieldName, so Kotlin names can change freely but the annotation
 * strings must match the server keys. bookCacheList and promotionCacheList are non-null; every
 * other field is nullable and callers must handle it being absent.
 */
data class UserGetMultipleCacheResponseData(
    @JsonFieldName("personalize_version")
    val personalizeVersion: Int?,
    @JsonFieldName("show_cat_id_list")
    val showCategoryIdList: List<Int>?,
    @JsonFieldName("book_cache_list")
    val bookCacheList: List<CacheBookList>,
    @JsonFieldName("promotion_cache_list")
    val promotionCacheList: List<CacheBookList>,
    @JsonFieldName("cache_list")
    val cacheList: List<CacheBookList>?,
    @JsonFieldName("subcategory_group_id_list")
    val subcategoryGroupIdList: List<SubCategoryGroupId>?
)
