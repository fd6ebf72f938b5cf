/*
 * Carries article cache response values; every field is nullable.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

class UserGetCacheArticleData (
    val cache_path: String?,
    val count: Int?,
    val page_count: Int?,
    val version: String?)
