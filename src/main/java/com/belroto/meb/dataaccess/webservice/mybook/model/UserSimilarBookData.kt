/*
 * Holds one book's id, name, publisher, thumbnail edition and thumbnail path as read-only fields.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

class UserSimilarBookData(
        val book_id : Int,
        val book_name : String,
        val book_publisher : String,
        val thumbnail_edition : Int,
        val book_thumbnail_path : String
)
