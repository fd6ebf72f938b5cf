/*
 * Holds an optional list of GetBookThumbnailPathBookData entries, visible only inside this module.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

internal class GetBookThumbnailPathData(
        val books: List<GetBookThumbnailPathBookData>?
)
