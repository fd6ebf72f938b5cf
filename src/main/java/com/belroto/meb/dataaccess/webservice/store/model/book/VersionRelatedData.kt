/*
 * Data class pairing a nullable book_id with a nullable content_type string.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

data class VersionRelatedData(val book_id: Int?, val content_type: String?)
