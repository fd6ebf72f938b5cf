/*
 * Groups a nullable list of CloudBookData under one subs or series entry with its creation date;
 * callers must handle a null list as well as null fields.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

import java.util.Date

class CloudTitleData(
    subs_id: Int?,
    subs_name: String?,
    series_id: Int?,
    series_name: String?,
    create_date: Date?,
    book_list: List<CloudBookData>?
){
    val subs_id: Int? = subs_id
    val subs_name: String? = subs_name
    val series_id: Int? = series_id
    val series_name: String? = series_name
    val create_date: Date? = create_date
    val book_list: List<CloudBookData>? = book_list
}
