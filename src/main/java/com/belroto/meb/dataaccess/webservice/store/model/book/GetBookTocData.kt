/*
 * Holds a nullable toc string and a non-null integer toc_ver.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

internal class GetBookTocData(
        val toc: String?,
        val toc_ver: Int
)
