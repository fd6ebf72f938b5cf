/*
 * Holds the sort order for a book search: the field to sort on, and its direction. The companion
 * constants give the accepted strings; by may stay null, but type is required.
 */
package com.belroto.meb.dataaccess.webservice.store.model.search

data class UserSearchBookSort (
        val by: String? = null,  //book_name, book_dollar_price, book_baht_price, sale_count, rating, date
        val type: String    //asc, desc
) {
    companion object {
        const val BY_BOOK_NAME = "book_name"
        const val BY_BOOK_DOLLAR_PRICE = "book_dollar_price"
        const val BY_BOOK_BAHT_PRICE = "book_baht_price"
        const val BY_SALE_COUNT = "sale_count"
        const val BY_RATING = "rating"
        const val BY_DATE = "date"

        const val TYPE_ASC = "asc"
        const val TYPE_DESC = "desc"
    }
}
