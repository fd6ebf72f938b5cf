/*
 * Wraps the TagData list returned for one book's genre tags.
 */
package com.belroto.meb.dataaccess.webservice.tag.response

data class UserGetGenreTagsByBookIdResponse(val tag_list:List<TagData>)
