/*
 * Holds three nullable Ints for one audio chapter: its id, duration and sequence_no.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

class SyncAudioChapterData(
    chapter_id: Int?,
    duration: Int?,
    sequence_no: Int?
) {
    val chapter_id = chapter_id
    val duration = duration
    val sequence_no = sequence_no
}
