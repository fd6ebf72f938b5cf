/*
 * Pairs a string value with the condition it applies to.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

class CacheOption(
    val value: String,
    val condition: String
)
