package com.belroto.meb.dataaccess.webservice.store.model.book

import com.google.gson.annotations.SerializedName

/**
 * A short book entry of a book's detail (its package's books, related books): id, cover path and
 * cover edition, under the server's keys.
 */
data class BooksPackage(
    @SerializedName("book_id") val bookId: Int?,
    @SerializedName("book_thumbnail_path") val bookThumbnailPath: String?,
    @SerializedName("thumbnail_edition") val thumbnailEdition: Int?
)
