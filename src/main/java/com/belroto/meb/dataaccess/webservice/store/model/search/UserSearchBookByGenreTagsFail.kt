/*
 * Lists the ways a genre or tag book search can fail: an invalid-input case for each request
 * parameter plus a general one, no book found, or an internet failure.
 */
package com.belroto.meb.dataaccess.webservice.store.model.search

sealed class UserSearchBookByGenreTagsFail {
    object InvalidInputTagId: UserSearchBookByGenreTagsFail()
    object InvalidInputCategoryId: UserSearchBookByGenreTagsFail()
    object InvalidInput: UserSearchBookByGenreTagsFail()
    object InvalidInputSortBy: UserSearchBookByGenreTagsFail()
    object InvalidInputCategoryGroupId: UserSearchBookByGenreTagsFail()
    object NotFoundBook: UserSearchBookByGenreTagsFail()
    object InternetFail: UserSearchBookByGenreTagsFail()
}
