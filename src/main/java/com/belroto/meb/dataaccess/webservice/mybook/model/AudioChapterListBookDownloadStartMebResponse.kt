/*
 * One audio chapter entry. Every parameter has a default, so Kotlin also generates a no-argument
 * constructor.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

data class AudioChapterListBookDownloadStartMebResponse(
    val chapter_id: Int = 0,
    val chapter_name: String = "",
    val edition: Int = 0,
    val duration: Int = 0,
    val sequence_no: Int = 0,
    val file_count: Int? = null,
    val file_size: Int? = null
)
