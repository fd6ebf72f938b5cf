/*
 * Drives a tag screen by paging in books through loadMoreBooks and assigned tag groups through
 * loadMoreTagGroups, each with its own TagPagination and in-flight flag, and reports results
 * through TagView callbacks. Three tag lists are kept. addedTags holds search results.
 * selectedTags is rebuilt from loaded groups and edited by addTag and onErrorResponse. tagIds is
 * derived from selectedTags whenever assignTags sends them. Callback-style methods pass repository
 * failures through ErrorForwarder, which turns a null code into -1, and searchBooks retries once
 * through GenreTagRetryHandler. Getters hand out the live internal lists.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.tag.response.TagData

class TagSelectionPresenter(val view: TagView) : TagPresenter {
    /**
     * GenreTagRetryHandler reaches this same manager through presenter.repository.
     */
    val repository = ManagerRegistry.tagManager
    private var tagGroups: MutableList<AssignedTagBookViewModel> = mutableListOf()
    private var searchGroups: MutableList<AssignedTagBookViewModel> = mutableListOf()
    private var bookItems: MutableList<ShouldTagBookItem> = mutableListOf()
    /**
     * pageState pages bookItems; searchPageState is shared by loadMoreTagGroups and loadBookPage.
     */
    private var pageState = TagPagination()
    private var searchPageState = TagPagination()
    /**
     * isLoadingTags guards only loadMoreBooks, and isLoadingSelected guards only
     * loadMoreTagGroups.
     */
    private var isLoadingTags = false
    private var isLoadingSelected = false

    val addedTags: MutableList<TagItem> = mutableListOf()
    private var selectedTags: MutableList<TagItem> = mutableListOf()
    private var tagIds: MutableList<Int> = mutableListOf()

    override fun getTagItems(): List<ShouldTagBookItem> = bookItems

    /**
     * A currentPage of 0 means nothing is loaded yet, so the answer is true; currentPage 3 with
     * totalPage 3 gives false. This class only reads and zeroes these counters.
     */
    override fun hasMoreBooks(): Boolean = pageState.currentPage == 0 || pageState.currentPage < pageState.totalPage

    override fun retryTagGroups() {
        view.showTagGroupsLoading()
        loadMoreTagGroups()
    }

    override fun loadMoreBooks() {
        // Overlapping calls are dropped while a request is in flight; both callbacks clear the
        // flag.
        if (!hasMoreBooks() || isLoadingTags) return

        isLoadingTags = true
        repository.searchNotAssignedGenreTagsBookList(
            pageState,
            false,
            { items ->
                bookItems.addAll(items)
                view.onBooksLoaded()
                isLoadingTags = false
            },
            { error, _ ->
                when (error) {
                    -1 -> view.onBooksLoadFailed()
                    // Code 4 means rejected; -1 and every other code mean failed.
                    4 -> view.onBooksLoadRejected()
                    else -> view.onBooksLoadFailed()
                }
                isLoadingTags = false
            }
        )
    }

    override fun retryShouldTagBooks() {
        view.showBooksLoading()
        loadMoreBooks()
    }

    override fun isSelectionEmpty(): Boolean = selectedTags.isEmpty()

    /**
     * Same page rule as hasMoreBooks, applied to searchPageState.
     */
    override fun hasMoreTagGroups(): Boolean = searchPageState.currentPage == 0 || searchPageState.currentPage < searchPageState.totalPage

    override fun clearTagGroups() {
        tagGroups.clear()
        resetSearchPageState()
    }

    override fun clearAll() {
        clearTagGroups()
        clearBookItems()
        // The counters are zeroed in place, so the same TagPagination objects stay in use.
        pageState.currentItem = 0
        pageState.currentPage = 0
        pageState.totalPage = 0
        pageState.totalItem = 0
        searchPageState.currentItem = 0
        searchPageState.currentPage = 0
        searchPageState.totalPage = 0
        searchPageState.totalItem = 0
    }

    fun resetSearchPageState() {
        searchPageState.currentItem = 0
        searchPageState.currentPage = 0
        searchPageState.totalPage = 0
        searchPageState.totalItem = 0
    }

    fun clearBookItems() {
        bookItems.clear()
    }

    override fun getTagGroups(): List<AssignedTagBookViewModel> = tagGroups

    override fun loadMoreTagGroups() {
        if (!hasMoreTagGroups() || isLoadingSelected) return

        isLoadingSelected = true
        repository.searchAssignedGenreTagByUser(
            null,
            searchPageState,
            { tagCollections ->
                tagGroups.addAll(tagCollections)
                view.onTagGroupsLoaded()
                isLoadingSelected = false
            },
            { error, _ ->
                when (error) {
                    -1 -> view.onTagGroupsLoadFailed()
                    // Here code 8, not 4, maps to rejected.
                    8 -> view.onTagGroupsLoadRejected()
                    else -> view.onTagGroupsLoadFailed()
                }
                isLoadingSelected = false
            }
        )
    }

    /**
     * The list is rebuilt on every call in selectedTags order, keeps duplicates, and is the same
     * instance each time.
     */
    fun getTagIds(): List<Int> {
        tagIds.clear()
        selectedTags.forEach {
            tagIds.add(it.tagId)
        }
        return tagIds
    }

    override fun loadBookPage(
        i: Int,
        onSuccess: (List<AssignedTagBookViewModel>) -> Unit,
        onFailed: (Int, String) -> Unit
    ) {
        // This shares searchPageState with loadMoreTagGroups, so both advance the same counters.
        repository.searchAssignedGenreTagByUser(
            i,
            searchPageState,
            { tagGroupItems ->
                searchGroups.clear()
                searchGroups.addAll(tagGroupItems)
                rebuildSelectedTags(tagGroupItems)
                onSuccess(searchGroups)
            },
            ErrorForwarder(onFailed)
        )
    }

    override fun assignTags(
        bookId: Int,
        onSuccess: () -> Unit,
        onFailed: (Int, String) -> Unit
    ) {
        // The ids sent are those selected at the moment of the call.
        repository.assignGenreTags(bookId, getTagIds(), onSuccess, ErrorForwarder(onFailed))
    }

    override fun loadBookTags(
        bookId: Int,
        itemType: String,
        onSuccess: (List<TagData>) -> Unit,
        onFailed: (Int, String) -> Unit
    ) {
        repository.getGenreTagsByBookId(bookId, itemType, onSuccess, ErrorForwarder(onFailed))
    }



    override fun searchBooks(id: Int?, idList: List<Int>?, text: String?, extraIdList: List<Int>?, onSuccess: (List<TagItem>) -> Unit, onFailed: (Int, String) -> Unit) {
        // On failure, the request is sent a second time through GenreTagRetryHandler.
        repository.searchUserGenreTags(
            id, idList, text, extraIdList, null, null, 100, null,
            { tags ->
                addedTags.clear()
                tags.forEach {
                    addedTags.add(TagItem(it.tag_id, it.tag_name))
                }
                // onSuccess gets the live addedTags list, which the next search clears.
                onSuccess(addedTags)
            },
            GenreTagRetryHandler(this, id, idList, text, onSuccess, onFailed)
        )
    }


    fun addTag(tagId: Int, tagName: String) {
        view.onTagAdded(tagId, tagName)
        // Only the last selected entry with this id is removed.
        removeSelectedTag(tagId)
        addedTags.add(TagItem(tagId, tagName))
    }

    fun rebuildSelectedTags(list: List<AssignedTagBookViewModel>) {
        selectedTags.clear()
        list.forEach { group ->
            group.tagList.forEach { tag ->
                selectedTags.add(TagItem(tag.tag_id, tag.tag_name))
            }
        }
    }

    override fun onErrorResponse(tagId: Int, message: String?) {
        // The message is used as the tag name, and a null message gives "".
        val tagName = message.orEmpty()
        view.onTagRemoved(tagId, tagName)
        addedTags.remove(TagItem(tagId, tagName))
        // Selection is capped at 5: with 4 entries and no match the tag is added, and at 5 nothing
        // changes.
        if (selectedTags.size < 5) {
            selectedTags.forEach {
                // This return leaves onErrorResponse itself, so an already selected id is not
                // added twice.
                if (it.tagId == tagId) return
            }
            selectedTags.add(TagItem(tagId, tagName))
        }
    }

    fun removeSelectedTag(tagId: Int) {
        val lastIndex = selectedTags.indexOfLast { it.tagId == tagId }
        if (lastIndex > -1) {
            selectedTags.removeAt(lastIndex)
        }
    }

    override fun ignoreTag(bookId: Int, relatedId: Int, persist: Boolean) {
        if (persist) {
            ManagerRegistry.getUserManager().excludeBook(bookId)
            if (relatedId > 0) {
                ManagerRegistry.getUserManager().excludeSeries(relatedId)
            }
        }
        val filteredBooks = bookItems.filter { book ->
            book.bookId != bookId
        }
        // Every entry with bookId is dropped into a new list, so a list obtained earlier from
        // getTagItems keeps the old contents.
        bookItems = filteredBooks.toMutableList()
    }

    /**
     * Adapts repository error callbacks that may carry a null code to the caller's callback by
     * substituting -1.
     */
    private class ErrorForwarder(private val onFailed: (Int, String) -> Unit) : (Int?, String) -> Unit {
        override fun invoke(errorCode: Int?, message: String) {
            onFailed(errorCode ?: -1, message)
        }
    }

    private class GenreTagRetryHandler(
        private val presenter: TagSelectionPresenter,
        private val id: Int?,
        private val idList: List<Int>?,
        private val text: String?,
        private val onSuccess: (List<TagItem>) -> Unit,
        private val onFailed: (Int, String) -> Unit
    ) : (Int?, String) -> Unit {
        /**
         * The first error's code and message are ignored. The retry omits extraIdList and passes
         * "yes" and "no", and a second failure reaches onFailed with a null code turned into -1.
         */
        override fun invoke(errorCode: Int?, message: String) {
            presenter.repository.searchUserGenreTags(
                id, idList, text, null, "yes", "no", 100, null,
                onSuccess = { tags ->
                    presenter.addedTags.clear()
                    tags.forEach {
                        presenter.addedTags.add(TagItem(it.tag_id, it.tag_name))
                    }
                    onSuccess(presenter.addedTags)
                },
                onError = { code, errorMessage ->
                    onFailed(code ?: -1, errorMessage)
                }
            )
        }
    }
}
