/*
 * Holds one book's id, thumbnail path and thumbnail edition; Gson SerializedName annotations map
 * each property to its snake_case JSON key.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

import com.google.gson.annotations.SerializedName

data class BooksPackage(@SerializedName("book_id") val bookId: Int?, @SerializedName("book_thumbnail_path") val bookThumbnailPath: String?,
                        @SerializedName("thumbnail_edition") val thumbnailEdition: Int?)
