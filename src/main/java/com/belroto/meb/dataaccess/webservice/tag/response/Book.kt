/*
 * One book's ids, name and buy date, kept as a plain string.
 */
package com.belroto.meb.dataaccess.webservice.tag.response

data class Book(val book_id: Int,
                val book_name: String,
                val category_id: Int,
                val series_id: Int,
                val buy_date: String
)
