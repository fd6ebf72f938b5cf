/*
 * Read-only holder for one book entry: twenty-two nullable values, each passed to the constructor
 * and stored unchanged in a property of the same name, with no validation or defaults.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

import java.util.Date

class CloudBookData(
    book_id: Int?,
    book_name: String?,
    book_author: String?,
    publisher_id: Int?,
    publisher_name: String?,
    category_id: Int?,
    category_name: String?,
    book_thumbnail_path: String?,
    thumbnail_edition: Int?,
    book_baht_price: Double?,
    book_dollar_price: Double?,
    book_t1c_price: Double?,
    subs_id: String?,
    subs_name: String?,
    series_id: Int?,
    series_name: String?,
    series_issue_id: Int?,
    content_type: String?,
    buy_date: Date?,
    reading_pdf_date: Date?,
    reading_epub_date: Date?,
    reading_audio_datetime: Date?

){
    val book_id: Int? = book_id
    val book_name: String? = book_name
    val book_author: String? = book_author
    val publisher_id: Int? = publisher_id


    val publisher_name: String? = publisher_name

    val category_id: Int? = category_id
    val category_name: String? = category_name

    val book_thumbnail_path: String? = book_thumbnail_path
    val thumbnail_edition: Int? = thumbnail_edition

    /**
     * Three separate price fields, and any of them may be null independently of the others.
     */
    val book_baht_price: Double? = book_baht_price
    val book_dollar_price: Double? = book_dollar_price
    val book_t1c_price: Double? = book_t1c_price

    /**
     * subs_id is a String here but an Int in CloudTitleData, so comparing the two needs a
     * conversion.
     */
    val subs_id: String? = subs_id
    val subs_name: String? = subs_name

    val series_id: Int? = series_id
    val series_name: String? = series_name

    val series_issue_id: Int? = series_issue_id

    val content_type: String? = content_type

    /**
     * Four independent nullable Date values, so a book may carry any mix of set and null dates.
     */
    val buy_date: Date? = buy_date
    val reading_pdf_date : Date? = reading_pdf_date
    val reading_epub_date : Date? = reading_epub_date
    val reading_audio_datetime : Date? = reading_audio_datetime
}
