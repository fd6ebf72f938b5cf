package com.belroto.meb.dataaccess.webservice.store.model.cache

import org.json.JSONArray

/**
 * @brief 特文APIレスポンス
 */
class UserGetCacheFeatureCategoryData (

    val category_book_list: List<CacheFeatureCategoryBookListData>?,
    val category_group_book_list: List<CacheFeatureCategoryGroupBookListData>?,

    val newentry_book_list: JSONArray?,
    val bestpaid_book_list: JSONArray?,
    val bestpaid_magazine_list: JSONArray?,
    val bestfree_book_list: JSONArray?,
    val newentry_audio_book_list: JSONArray?,
    val bestpaid_audio_book_list: JSONArray?
)
