package com.belroto.meb.dataaccess.webservice.store.model.cache

import com.belroto.meb.dataaccess.webservice.store.model.book.CacheBookData

/**
 * @brief キャッシュ更新APIレスポンス
 * */
class UserGetCacheBooksData (
    val page_count: Int,
    val count: Int,
    val books:List<CacheBookData>)
