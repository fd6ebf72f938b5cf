/*
 * One tag entry with its id, name and integer level, score and allow_search.
 */
package com.belroto.meb.dataaccess.webservice.tag.response

data class TagData(val tag_id: Int,
                   val tag_name: String,
                   val tag_level: Int,
                   val score: Int,
                   val allow_search: Int)
