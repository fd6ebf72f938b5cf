/*
 * Applies one received search page to the shared state, recording the keyword, counts and page,
 * before passing the books to the callback.
 */
package unnamed

class SearchPageHandler(
    private val state: StoreSearchState,
    private val keyword: String,
    private val callback: BookSearchCallback
) : (Pair<List<Book>, Int>) -> Unit {

    override fun invoke(books: Pair<List<Book>, Int>) {

        state.oldSearchKeyword = keyword
        state.currentBookCount += books.first.size
        state.isLoading = false

        state.currentPage += 1
        // For example, 20 books so far of a total of 45 gives true, and 45 of 45 gives false.
        state.isHasMore =
            state.currentBookCount < books.second

        callback.onSearchResults(
            keyword,
            books.first,
            books.second
        )
        state.isFirstLoad = false
    }
}
