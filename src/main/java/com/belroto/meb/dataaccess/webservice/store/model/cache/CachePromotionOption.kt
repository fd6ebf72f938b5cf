/*
 * Wraps a single integer value used as a promotion option.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

class CachePromotionOption(
    val value: Int
)
