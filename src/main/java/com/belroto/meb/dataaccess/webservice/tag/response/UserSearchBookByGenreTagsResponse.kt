/*
 * Carries a count and a BookSearchResult list, plus two integer codes in its companion.
 */
package com.belroto.meb.dataaccess.webservice.tag.response

import com.belroto.meb.dataaccess.webservice.search.response.BookSearchResult

data class UserSearchBookByGenreTagsResponse(
        val count: Int,
        val books: List<BookSearchResult>
) {
    companion object{

        /**
         * The private setters stop code outside the companion from reassigning these, though they
         * are var rather than const.
         */
        var INVALID_INPUT_TAG =1
            private set
        var NOT_FOUND_BOOK =12
            private set

    }
}
