/*
 * Request that stores the reading position of one book. Each position field defaults to null, so a
 * caller may pass only the fields for the format being read.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserSetCurrentReadingPageRequest(val token: String, val book_id: Int, val current_page_pdf: Int? = null,
                                       val current_chapter_epub: Int? = null, val current_position_epub: Int? = null, val current_chapter_audio: Int? = null,
                                       val current_sec_audio: Int? = null) : BaseRequest()
