/*
 * Per-book key and path data for a main file and an alter file, plus the PDF page range.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

/**
 * Calls that omit the page counts get 0 for page_count and -1 for alter_page_count.
 */
class UserGetMultipleOptkeyBookData
    (
    val book_id: Int?,
    val opt_key: String?,
    val page_count: Int? = 0,
    val book_path: String?,
    val alter_opt_key: String?,
    val alter_page_count: Int? = -1,
    val alter_book_path: String?,
    val pdf_start: Int?,
    val pdf_end: Int?
)
