/*
 * Holds a book id, thumbnail path and thumbnail edition, each nullable.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

class GetBookThumbnailPathBookData(val book_thumbnail_path:String?,val book_id:Int?,val thumbnail_edition:Int?)
