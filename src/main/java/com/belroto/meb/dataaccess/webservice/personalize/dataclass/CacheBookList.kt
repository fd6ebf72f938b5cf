/*
 * Gson-mapped cached list page holding raw book, series and promotion entries, exposed to callers
 * only as mapped Book and PromotionBook lists through computed getters.
 */
package com.belroto.meb.dataaccess.webservice.personalize.dataclass

import com.belroto.meb.dataaccess.webservice.model.BookMapper
import com.belroto.meb.dataaccess.webservice.store.model.book.CacheBookData
import com.belroto.meb.dataaccess.webservice.store.model.cache.PromotionItemData
import com.belroto.meb.dataaccess.webservice.store.model.cache.mapToPromotionBook
import unnamed.Book
import unnamed.PromotionBook
import com.google.gson.annotations.SerializedName
import java.util.Date

data class CacheBookList(
    @SerializedName("list_name")
    val listName: String,

    @SerializedName("result_per_page")
    val resultPerPage: Int,

    @SerializedName("first_sort_key")
    val firstSortKey: String,

    @SerializedName("last_sort_key")
    val lastSortKey: String,

    @SerializedName("server_datetime")
    val serverDatetime: Date?,

    @SerializedName("book_list")
    private val bookList: List<CacheBookData>?,

    @SerializedName("promotion_list")
    private val promotionList: List<PromotionItemData>?,

    @SerializedName("series_list")
    private val seriesList: List<CacheBookData>?,

    val version: String?,
    val condition: String?
) {
    /**
     * bookList takes priority even when empty; seriesList is used only when bookList is null, and
     * both null gives an empty list. The getter maps again on every read.
     */
    val cacheBookList: List<Book>
        get() = bookList?.map { BookMapper.mapToBook(it) } ?: seriesList?.map {
            BookMapper.mapToBook(it)
        } ?: emptyList()

    /**
     * Each promotion is mapped with serverDatetime, which may be null; a null promotionList gives
     * an empty list.
     */
    val cacheBookPromotionList: List<PromotionBook>
        get() = promotionList?.map { it.mapToPromotionBook(serverDatetime) } ?: emptyList()
}
