/*
 * Passes a genre-tag search failure unchanged to onFail; invoke and deliverSearchFail do the same
 * thing.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.search.UserSearchBookByGenreTagsFail

class SearchFailHandler(
    private val onFail: (UserSearchBookByGenreTagsFail) -> Unit
) : (UserSearchBookByGenreTagsFail) -> Unit {

    override fun invoke(
        data: UserSearchBookByGenreTagsFail
    ) {
        deliverSearchFail(data)
    }

    fun deliverSearchFail(
        data: UserSearchBookByGenreTagsFail
    ) {
        onFail(data)
    }
}
