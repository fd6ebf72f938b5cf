package unnamed

import com.belroto.meb.search.StoreSearchInitialData

/**
 * Callbacks from the book detail and series screens and their follow dialog: opening the search,
 * category, publisher and series pages, and the share and follow dialogs.
 */
interface SearchCallback {
    fun onSearchRequested(request: StoreSearchInitialData)
    fun showShareDialog(share: SearchSuggestion)
    fun onTextSubmitted(text: String)
    fun showNotice(message: String)
    fun openPublisherPage(book: Book)
    fun dismissFollowDialog()
    fun openCategoryPage(categoryId: Int, categoryName: String)
    fun openSeriesPage(seriesId: Int, seriesName: String)
    fun showFollowDialog(item: FollowAuthorViewModel?)
}
