/*
 * Data class with six nullable fields, so any of them may be absent; equals and hashCode compare
 * all six.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

data class SeriesIssueData (
        val issue_id: Int?,
        val book_id: Int?,
        val issue_name: String?,
        val is_final: Boolean?,
        val book_thumbnail_path: String?,
        val thumbnail_edition: Int?
)
