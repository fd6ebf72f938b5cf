/*
 * Models one book entry from the shelf sync response. It holds the book's identity, catalogue and
 * series links and ownership dates. It keeps file metadata for a main file set and a parallel
 * alter_ set, and the last reading position for PDF (page), EPUB (chapter and position) and audio
 * (chapter and second). Every property is nullable, so readers must handle missing values. The
 * ownership dates stay as strings, while the reading dates are Date objects.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

import java.util.Date

class SyncBookData
    (
    val book_id: Int?,
    val book_id_offset: Int?,
    val book_name: String?,
    val book_author: String?,
    val publisher_id: Int?,
    val publisher_name: String?,
    val category_id: Int?,
    val category_name: String?,
    val book_thumbnail_path: String?,
    val thumbnail_edition: Int?,
    val book_related: String?,
    val book_related_score: String?,
    val subs_id: String?,
    val subs_name: String?,
    val series_id: Int?,
    val series_name: String?,
    val series_issue_id: Int?,
    val parent_package_book_id: Int?,
    val buy_date: String?,
    val borrow_expired_date: String?,
    val expire_type: String?,
    val create_date: String?,

    val toc_ver: Int?,

    val allow_capture: Boolean?,

    val pdf_start: Int?,

    val pdf_end: Int?,

    val mark_as_finish: Boolean?,

    val content_type: String?,

    val is_sample: Boolean?,

    val has_struct: Boolean?,

    val invert_read_direction: Int?,

    val alter_is_available: Boolean?,
    val book_file_size: Int?,
    val book_file_count: Int?,
    val sample_file_size: Int?,
    val sample_file_count: Int?,
    val book_edition: Int?,
    val pack_size: Int?,
    val file_type: String?,
    val page_count: Int?,

    val alter_book_file_size: Int?,

    val alter_book_file_count: Int?,

    val alter_sample_file_size: Int?,

    val alter_sample_file_count: Int?,

    val alter_book_edition: Int?,

    val alter_pack_size: Int?,

    val alter_file_type: String?,

    val alter_page_count: Int?,

    val current_page_pdf: Int?,
    val reading_pdf_date: Date?,
    val current_chapter_epub: Int?,
    val current_position_epub: Int?,
    val reading_epub_date: Date?,
    val epub_chapter_count: Int?,

    val current_chapter_audio: Int?,
    val current_sec_audio: Int?,
    val reading_audio_datetime: Date?,

    val audio_chapter_list: List<SyncAudioChapterData>?
)
