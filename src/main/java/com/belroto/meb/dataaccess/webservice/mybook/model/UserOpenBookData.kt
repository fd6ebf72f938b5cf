/*
 * Carries a book's saved reading position: PDF page, EPUB chapter and position, audio chapter and
 * second. It also holds a reading timestamp for each format and the server time, all nullable.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

class UserOpenBookData (val current_page_pdf: Int?, val current_chapter_epub: Int?,
                        val current_position_epub: Int?, val current_chapter_audio: Int?,
                        val current_sec_audio: Int?, val reading_pdf_date: String?,
                        val reading_epub_date: String?, val reading_audio_datetime: String?,
                        val server_datetime: String?
)
