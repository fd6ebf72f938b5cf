/*
 * Holds one cached shortcut entry parsed from JSON, with SerializedName mapping the snake_case
 * keys, and turns its raw book data into Book objects when read.
 */
package com.belroto.meb.dataaccess.webservice.personalize.response

import com.belroto.meb.dataaccess.webservice.model.BookMapper
import com.belroto.meb.dataaccess.webservice.store.model.book.CacheBookData
import com.google.gson.annotations.SerializedName
import unnamed.Book
import unnamed.CacheCondition

class ShortcutCache(
    val id: Int?,
    val name: String?,
    val condition: String?,
    @SerializedName("result_per_page")
    val resultPerPage: Int?,
    @SerializedName("book_list")
    val bookList: List<CacheBookData>?
){
    /**
     * BookMapper runs on every access, so each read builds a new list; a null bookList gives an
     * empty list.
     */
    val cacheBookList: List<Book>
        get() = bookList?.map { BookMapper.mapToBook(it) } ?: emptyList()

    // Falls back to the NEW condition when the server sent none
    val cacheCondition: CacheCondition
        get() = CacheCondition.fromData(condition ?: CacheCondition.NEW.data)
}
