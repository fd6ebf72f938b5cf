/*
 * Runs a book search screen driven by genre tags. The user picks up to five tags, and adding one,
 * or removing one while others remain, resets paging and asks the store API for books by tag ids
 * and selected category ids, 84 per page. Each page is appended to an in-memory adapter list, and
 * books with order quota left are queued for a background promotion check whose result goes to the
 * view on the main dispatcher. The tag list is fetched once and then filtered locally. Result-view
 * and buying actions are delegated to StoreSearchResultPresenterImpl and BuyBookPresenter.
 */
package com.belroto.meb.search.searchtag.presenter

import android.view.View
import com.belroto.meb.dataaccess.webservice.store.model.UserCheckPromotionAPIData
import com.belroto.meb.dataaccess.webservice.store.model.search.UserSearchBookByGenreTagsFail
import com.belroto.meb.search.StoreCategoryGroupModel
import com.belroto.meb.search.StoreCategoryModel
import com.belroto.meb.search.StoreSearchFragmentInitialData
import com.belroto.meb.search.StoreSearchResultPresenter
import com.belroto.meb.search.StoreSearchResultPresenterImpl
import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsInitialData
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialData
import com.belroto.meb.store.buybook.BuyBookPresenter
import com.belroto.meb.store.buybook.IBuyBookPresenter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AdvanceFilterEvent
import unnamed.Book
import unnamed.BookDetailPage
import unnamed.BookDetailPair
import unnamed.BookListItem
import unnamed.BookPagerItem
import unnamed.BookStoreApi
import unnamed.SearchTagResultListener
import unnamed.BookCellItem
import unnamed.ManagerRegistry
import unnamed.StoreSearchTagPagination
import unnamed.StoreSearchAssignTagViewModel
import unnamed.StoreSearchTagView
import unnamed.TagItem
import unnamed.containsTagId
import unnamed.getSelectedCategoryIdList
import unnamed.indexOfBookId
import unnamed.toBookCellItems
import unnamed.toGenreTagModel
import unnamed.toGenreTagModels
import unnamed.toTagIdList
import unnamed.toUiModels

/**
 * Both delegates work with the same view: the result presenter gets it through setView in init,
 * and BuyBookPresenter takes it in its constructor.
 */
class StoreSearchTagPresenterImpl
    (
    private val view: StoreSearchTagView,
    private val initialData: StoreSearchFragmentInitialData,
    private val searchResultPresenter: StoreSearchResultPresenterImpl = StoreSearchResultPresenterImpl(
        ManagerRegistry.getStoreManager()
    )
) : IStoreSearchTagPresenter, StoreSearchResultPresenter by searchResultPresenter, IBuyBookPresenter by BuyBookPresenter(
    view
) {

    // Filled only by the first searchTags call; while it is non-empty, later calls filter locally
    // and make no request.
    private val allTags = ArrayList<TagItem>()
    private val adapterItems = ArrayList<IBaseAdapterItemWithDiffCallback>()
    private lateinit var searchRepository: BookStoreApi
    var position: Int = 0

    // Chosen tags in selection order, capped at five by onErrorResponse; the last element is the
    // one deleteLastSearchTagItem acts on.
    private var selectedTags: MutableList<StoreSearchAssignTagViewModel> =
        mutableListOf<StoreSearchAssignTagViewModel>()
    // The same list object is passed to onSuccess in searchTags, so a caller that keeps the
    // reference sees it cleared and refilled by later calls.
    private var filteredTags: MutableList<TagItem> = mutableListOf<TagItem>()
    // Holds tags flagged is_default == 1, collected only when the first fetch runs with isDefault
    // true.
    private val defaultTags = ArrayList<TagItem>()

    // Replaced with copies in loadCategoryGroups and applyFilter, never changed in place.
    private var advanceFilter = AdvanceSearchCategoryGroupsInitialData(
        "tag", true, true, 0, emptyList<StoreCategoryModel>(), emptyList<StoreCategoryGroupModel>()
    )
    // Holds the page counters that searchBooks reads and updates and that resetResults clears.
    private val pagination = StoreSearchTagPagination(resultPerPage = 84, filter = advanceFilter)
    private var listener: SearchTagResultListener? = null
    // Ids waiting for a promotion check; they leave the list only after a successful response.
    private val promotionBookIds = ArrayList<Int>()

    init {
        searchResultPresenter.setView(view)
        searchRepository = ManagerRegistry.getStoreManager()
    }

    override fun getItems(): List<IBaseAdapterItemWithDiffCallback> {
        // toList returns a new list, so callers cannot change the presenter's items.
        return adapterItems.toList()
    }

    override fun hasMorePages(): Boolean {
        // After a reset, currentPage 0 and totalPage 1 make this true until the first response.
        return pagination.currentPage < pagination.totalPage
    }

    override fun loadCategoryGroups() {
        // Failures are ignored; on success pagination.filter is updated as well, so the new groups
        // are used without waiting for a reset.
        searchRepository.loadCategories({}) {
            advanceFilter = advanceFilter.copy(categoryGroups = it.toUiModels())
            pagination.filter = advanceFilter
        }
    }

    private fun checkBookPromotion() {
        // A snapshot is sent so that ids added while the request runs are not removed afterwards
        // and go into the next check.
        val ids = ArrayList(promotionBookIds)
        GlobalScope.launch(Dispatchers.IO) {
            ManagerRegistry.getStoreManager()
                .userCheckPromotion(ids)
                .onSuccess {
                    // Switches to the main dispatcher before touching the view and
                    // promotionBookIds.
                    GlobalScope.launch (Dispatchers.Main){
                        it.promotion_list_by_book_id?.let {
                            val map = HashMap<Int, UserCheckPromotionAPIData.PromotionListByBookId>()
                            it.forEach {
                                // Entries with a null bookId are skipped; if an id appears twice,
                                // the later entry wins.
                                it.bookId?.toInt()?.let { bookId ->
                                    map.put(bookId, it)
                                }
                            }
                            view.showPromotions(map)
                        }
                        // The sent ids are removed even when the response has no promotion list, so
                        // those ids are not checked again.
                        promotionBookIds.removeAll(ids)
                    }
                }
                .onFail {
                    //ignored
                }
        }

    }

    override fun onClickAdvanceFilter() {
        view.showAdvanceFilter(advanceFilter)
    }

    override fun onClickBookCell(viewModel: BookListItem) {

        // Is -1 when no BookDetailPage is in the adapter; onIndexChanged adds it to the pager
        // index to find the tab.
        position = view.adapter.items.indexOfFirst { it is BookDetailPage }

        val bookDetailViewPagerInitialData = BookDetailViewPagerInitialData(System.currentTimeMillis())
        val bookListFromAdapter = view.adapter.getBookPages()

        val pair = BookDetailPair(
            bookDetailViewPagerInitialData, BookPagerItem(
                books = bookListFromAdapter,
                selectedBookIndex = bookListFromAdapter.indexOfBookId(viewModel.bookId ?: 0),
                navigator = this@StoreSearchTagPresenterImpl,
                listener = this@StoreSearchTagPresenterImpl
            )
        )
        view.showBookDetail(pair)
    }

    override fun onClickBookDetailViewPagerTapToRetry() {
        onClickRecyclerViewItemTapToRetry()
    }

    override fun onClickRecyclerViewItemTapToRetry() {
        searchBooks()
    }

    override fun onClickIgnoreBook(viewModel: BookCellItem, index: Int) {
        // No action for ignored books on this screen
    }

    override fun onDestroy() {
        searchResultPresenter.clearView()
    }

    override fun refreshSearchTags() {
        view.refreshTags()
    }


    // The return stops the loop right after the first removal, so iteration does not continue over
    // a list that has just changed.
    fun removeFilteredTag(tagId: Int){
        filteredTags.forEachIndexed { index, tag ->
            if(tag.tagId == tagId){
                filteredTags.removeAt(index)
                return
            }
        }
    }

    // Deleting takes two steps: the first call marks the last tag, and the next call removes it.
    // isClickX removes at once. No new search is started here.
    override fun deleteLastSearchTagItem(isClickX:Boolean) {
        if (selectedTags.isNotEmpty()) {
            val deletedTag = selectedTags[selectedTags.size - 1]
            if (isClickX || deletedTag.isSelect.get()) {
                filteredTags.forEach { tag ->
                    if(tag.tagId == deletedTag.tagId){
                        tag.isSelect.set(false)
                    }
                }
                selectedTags.remove(deletedTag)
                listener?.onItemClick(deletedTag)
            } else {
                // Mark as Selected, ask for Delete
                selectedTags[selectedTags.size - 1].isSelect.set(true)
            }

        }
    }

    fun removeSelectedTag(tagId: Int){
        selectedTags.forEachIndexed { index, tag ->
            if(tag.tagId == tagId){
                // The listener gets the index before the tag is removed.
                listener?.onItemAction(index,selectedTags[index])
                selectedTags.removeAt(index)
                return
            }
        }
    }

    override fun onIndexChanged(index: Int) {
        // For example, position 3 and pager index 2 select tab 5.
        view.selectTab(index + position)
    }

    override fun searchBooks(isSelectNewTag: Boolean) {

        // True clears results and paging for a fresh search; false keeps them and loads the next
        // page.
        if (isSelectNewTag) {
            resetResults()
        } else {
            view.showLoading()
        }
        searchRepository.searchBooksByGenre(
            tagList = selectedTags.toTagIdList(),
            category = pagination.filter.getSelectedCategoryIdList(),
            pagination = pagination,
            hasAdult = initialData.isBundle,
            onSuccess = { currentPage: Int, books: List<Book>, totalItem: Int ->

                if (currentPage != pagination.currentPage + 1) {
                    // Only the page right after the last loaded one is accepted, e.g. a late page
                    // 2 reply arriving after a reset back to page 0 is dropped.
                    return@searchBooksByGenre
                }

                //data
                pagination.currentPage = currentPage
                pagination.currentItem = pagination.currentItem + books.size
                pagination.totalItem = totalItem

                //calculated
                pagination.totalPage = if (totalItem < 1) {
                    // With no total known, at currentPage 1 a page of 50 books gives totalPage 2
                    // and a full page of 84 gives 3.
                    if (books.size < pagination.resultPerPage) {
                        pagination.currentPage + 1
                    } else {
                        pagination.currentPage + 2
                    }
                } else {
                    // Rounds up: 170 items give 170 / 84 = 2 remainder 2, so 3 pages; 168 items
                    // give exactly 2.
                    if (totalItem % pagination.resultPerPage == 0) {
                        totalItem / pagination.resultPerPage
                    } else {
                        (totalItem / pagination.resultPerPage) + 1
                    }
                }

                appendBooks(books)
                view.onBooksLoaded()

            },
            onFail = {
                when (it) {
                    // Pages that are already shown stay; the empty state appears only when nothing
                    // has loaded.
                    UserSearchBookByGenreTagsFail.NotFoundBook -> {
                        view.hideSearchError()
                        if(adapterItems.size <= 0) {
                            view.showEmptyState()
                        }
                    }
                    // Handled like NotFoundBook: the empty state shows only when no items are
                    // loaded.
                    UserSearchBookByGenreTagsFail.InvalidInputTagId -> {
                        view.hideSearchError()
                        if(adapterItems.size <= 0) {
                            view.showEmptyState()
                        }
                    }
                    else -> {
                        // Any other failure shows the search error, whatever is already loaded.
                        view.showSearchError()
                    }
                }
            }
        )
    }

    override fun searchTags(
        isDefault:Boolean,
        tagId: Int?,
        name: String?,
        onSuccess: (List<TagItem>) -> Unit,
        onError: ((Int?, String?) -> Unit)
    ) {
        // An empty allTags means nothing has been fetched yet.
        if (allTags.size == 0) {
            ManagerRegistry.tagManager.searchUserGenreTags(
                tagId,
                null,
                name,
                null,
                null,
                "all",
                null,
                null,
                {
                    // On this path already selected tags are not excluded, unlike the local path
                    // below.
                    filteredTags.clear()
                    allTags.addAll(it.toGenreTagModels())

                    // defaultTags gains entries only here, so it stays empty if the first fetch
                    // ran with isDefault false.
                    if(isDefault){
                        it.forEach {
                            if(it.is_default == 1){
                                defaultTags.add(it.toGenreTagModel())
                            }
                        }

                        filteredTags.addAll(defaultTags)
                    }else{
                        filteredTags.addAll(allTags)
                    }

                    onSuccess(filteredTags)
                    view.onTagsLoaded()
                },
                { code, message -> onError(code, message) }
            )
        } else {

            // On the local path, default tags are added first (if requested), then tags whose name
            // contains the given text, skipping selected tags in both cases.
            filteredTags.clear()

            if(isDefault){
                defaultTags.forEach {tag ->
                    if(selectedTags.containsTagId(tag.tagId).not()){
                        filteredTags.add(tag)
                    }
                }
            }

            if (name.isNullOrEmpty().not()) {
                allTags.forEach {tag ->
                    if (tag.tagName.contains(name!!) && selectedTags.containsTagId(tag.tagId).not()) {
                        filteredTags.add(tag)
                    }
                }
            }

            onSuccess(filteredTags)
        }
    }

    private fun resetResults() {
        // Clears loaded items and paging before the view resets, so the next accepted response
        // must be page 1.
        adapterItems.clear()
        pagination.currentItem = 0
        // The filter is copied in only on a reset, so changes made through applyFilter take effect
        // with the next new-tag search, not in the middle of paging.
        pagination.filter = advanceFilter
        pagination.currentPage = 0
        pagination.totalItem = 0
        // Starting at one page keeps hasMorePages true until the first response sets the real
        // count.
        pagination.totalPage = 1
        view.resetView()
    }

    private fun appendBooks(books: List<Book>) {
        if (books.isEmpty()) {
            return
        }
        // Books that still have order quota left are checked for promotions
        books.filter { it.quotaMaxOrderSuccess > 0 && it.quotaUsedOrderSuccess != it.quotaMaxOrderSuccess }
            .forEach { promotionBookIds.add(it.bookId) }
        adapterItems.addAll(
            books.toBookCellItems(
                isBundle = initialData.isBundle,
                isShowRibbons = true
            )
        )
        // Runs after each non-empty page; ids left over from an earlier failed check are sent
        // again with the new ones.
        checkBookPromotion()
    }

    // Toggles the tag: a selected tag is removed, and an unselected tag is added if fewer than
    // five are chosen.
    override fun onErrorResponse(tagId: Int, tagName: String?) {

        val newTag = StoreSearchAssignTagViewModel(tagId,tagName.orEmpty())

        if(selectedTags.containsTagId(tagId)){
            filteredTags.forEach { tag ->
                if(tag.tagId == tagId){
                    tag.isSelect.set(false)
                }
            }
            removeSelectedTag(tagId)
            listener?.onSectionClick(newTag)
            // Removing the last tag starts no search, so the previous results stay on screen.
            if(selectedTags.isNotEmpty()){
                searchBooks(true)
            }
        } else {
            // With five tags already chosen, a sixth only shows the limit message.
            if(selectedTags.size < 5){
                selectedTags.add(newTag)
                // Clears any delete mark that deleteLastSearchTagItem may have set on a chip.
                selectedTags.forEach {
                    if(it.isSelect.get()){
                        it.isSelect.set(false)
                    }
                }
                filteredTags.forEach { tag ->
                    if(tag.tagId == tagId){
                        tag.isSelect.set(true)
                    }
                }
                listener?.onSectionLongClick(newTag)
                // The tag is marked selected and then dropped from filteredTags, so it is no
                // longer offered.
                removeFilteredTag(tagId)
                searchBooks(true)
            }else{
                view.showTagLimitReached()
            }
        }
    }

    override fun setSearchTagResultListener(listener: SearchTagResultListener) {
        this.listener = listener
    }

    override fun applyFilter(event: AdvanceFilterEvent) {
        // Only the stored filter changes here; pagination picks it up at the next reset in
        // resetResults.
        advanceFilter = advanceFilter.copy(
            isSelectedAllGroups = event.isSelectedAllGroups,
            isSelectedAllCategoriesInGroup = event.isSelectedAllCategoriesInGroup,
            selectedGroupId = event.selectedGroupId,
            selectedCategories = event.selectedCategories
        )

        // The filter counts as changed when either "select all" flag is false.
        view.setFilterChanged(!advanceFilter.isSelectedAllCategoriesInGroup || !advanceFilter.isSelectedAllGroups)
    }

    override fun onSearchTagViewClick(clickedView: View) {
        view.showSearchTagView(clickedView)
    }

    override fun onSearchTagSelected(tagItem: TagItem) {
        // Selecting a tag from the list goes through the same toggle as onErrorResponse.
        onErrorResponse(tagItem.tagId,tagItem.tagName)
    }

}
