package com.belroto.meb.dataaccess.webservice.store.model.cache

import com.belroto.meb.dataaccess.webservice.store.model.book.CacheBookData

/**
 * @brief キャッシュ更新APIレスポンス
 * */
class UserGetCacheBooks2Data (
    val result_per_page : Int,
    val first_sort_key : String?,
    val last_sort_key : String?,
    val book_list: List<CacheBookData>?,
    val server_datetime: String?,
    val version: String?)
