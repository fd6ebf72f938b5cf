package unnamed

import com.belroto.meb.search.StoreSearchInitialData

/**
 * Callbacks from the search screens; the error and message callbacks pass a code together with the
 * message text.
 */
interface SearchCallback {
    fun onSearchRequested(request: StoreSearchInitialData)
    fun onFilterChanged(filter: SearchSuggestion)
    fun onTextSubmitted(text: String)
    fun onQueryChanged(query: String)
    fun onResultSelected(book: Book)
    fun onRetry()
    fun showMessage(code: Int, message: String)
    fun onErrorMessage(code: Int, message: String)
    fun onItemClicked(item: FollowAuthorViewModel?)
}
