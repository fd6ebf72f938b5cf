/*
 * Models the reply when a book download starts. It gives the file path, spare path and key, the
 * saved reading position for each format (PDF page, EPUB chapter and position, audio chapter and
 * second), an optional alternate file under the alter_ fields, and catalogue metadata. Fields the
 * caller can rely on have no default, and most optional ones are nullable and default to null.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

import com.belroto.meb.asynctask.webservice.Status

/**
 * Some parameters have no default, so no no-argument constructor exists. Defaults such as -1 for
 * book_id and alter_page_count apply only through this Kotlin constructor.
 */
class BookDownloadStartMebResponse(
    val book_id: Int? = -1,
    val status: Status,
    val page_count: Int,
    val opt_key: String,
    val book_path: String,
    val book_path_spare: String? = null,
    val pack_size: Int? = null,
    val file_type: String,
    val content_type: String,
    val current_page_pdf: Int? = null,
    val current_chapter_epub: Int? = null,
    val current_position_epub: Int? = null,
    val current_chapter_audio: Int? = null,
    val current_sec_audio: Int? = null,
    val alter_is_available: Int? = null,
    val alter_opt_key: String? = null,
    val alter_page_count: Int = -1,
    val alter_book_path: String? = null,
    val alter_book_path_spare: String? = null,
    val alter_pack_size: Int? = null,
    val alter_file_type: String? = null,
    val alter_book_edition: Int? = null,
    val book_name: String,
    val book_author: String? = null,
    val publisher_id: Int? = null,
    val category_id: Int? = null,
    val book_file_size: Int? = null,
    val book_file_count: Int? = null,
    val sample_file_size: Int? = null,
    val sample_file_count: Int? = null,
    val book_edition: Int,
    val buy_date: String? = null,
    val book_thumbnail_path: String,
    val book_related: String? = null,
    val book_related_score: String? = null,
    val subs_id: Int? = null,
    val has_struct: Int? = null,
    val book_id_offset: Int? = null,
    val invert_read_direction: Int? = null,
    val borrow_expired_date: String? = null,
    val expire_type: String? = null,
    val create_date: String? = null,
    val toc_ver: Int? = null,
    val series_id: Int? = null,
    val public_ip_address: String? = null,
    val server_datetime: String? = null,
    val epub_chapter_count: Int? = 0,
    val audio_duration: Int? = null,
    val audio_chapter_list: List<AudioChapterListBookDownloadStartMebResponse>? = null
)
