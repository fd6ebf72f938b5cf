/*
 * Builds the buffet store tab as a vertical list of a banner header and seven horizontal popular
 * rows, one per ViewType, followed by a recommended-category section. Each row pairs a
 * StoreBookListViewModel, which holds the loaded books, with a
 * StoreRecyclerViewHorizontalWithTitleAdapterItem that displays them. getBookList and
 * getAdapterItem map a ViewType to those two halves. Loaded pages enter through showSections or
 * setBookItems, which change the list view model first and then push its itemList into the row.
 * resetData empties both halves of every row before the base class resets.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.belroto.meb.R
import com.belroto.meb.store.mainstore.adapteritem.StoreRecyclerViewHorizontalWithTitleAdapterItem
import com.belroto.meb.store.mainstore.buffet.IBuffetPresenter
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class BuffetViewModel(private val presenter: IBuffetPresenter) : StoreTabViewModel(presenter) {

    /**
     * Banner at the top of the list; updateHeader changes it and then calls notifyData so the view
     * redraws.
     */
    val headerItem = BuffetBannerUnsubscribeItem()

    /**
     * Book lists behind each row, all built the same way; their itemList is what setBookItems and
     * refreshBookList copy into the matching row.
     */
    val allBooksList = StoreBookListViewModel(ViewType.AllBooks, true)
    val novelList = StoreBookListViewModel(ViewType.Novel, true)
    val cartoonList = StoreBookListViewModel(ViewType.Cartoon, true)
    val otherList = StoreBookListViewModel(ViewType.Other, true)
    val magazineList = StoreBookListViewModel(ViewType.Magazine, true)
    val nipBooksList = StoreBookListViewModel(ViewType.NipBooks, true)
    val romanceList = StoreBookListViewModel(ViewType.RomanceNovel, true)

    /**
     * Popular row for all books: its callback asks the presenter to open the full list for
     * ViewType.AllBooks, and 10 is the initial load-more threshold. These positional arguments
     * match the named ones used by the other rows.
     */
    val allPopularItem = StoreRecyclerViewHorizontalWithTitleAdapterItem(
        BindableRecyclerViewAdapter(presenter = presenter),
        { presenter.showBookList(ViewType.AllBooks) },
        10,
        StringResources.getString(R.string.store_buffet_all_book_popular_title),
        true,
        relatedType = ViewType.AllBooks
    )

    val novelPopularItem = StoreRecyclerViewHorizontalWithTitleAdapterItem(
        relatedType = ViewType.Novel,
        adapter = BindableRecyclerViewAdapter(presenter = presenter),
        callback = { presenter.showBookList(ViewType.Novel) },
        initLoadMoreThreshold = 10,
        title = StringResources.getString(R.string.store_buffet_novel_popular_title),
        optimizeForBookListScroll = true
    )

    val cartoonPopularItem = StoreRecyclerViewHorizontalWithTitleAdapterItem(
        BindableRecyclerViewAdapter(presenter = presenter),
        { presenter.showBookList(ViewType.Cartoon) },
        10,
        StringResources.getString(R.string.store_buffet_cartoon_popular_title),
        true,
        relatedType = ViewType.Cartoon
    )
    val otherPopularItem = StoreRecyclerViewHorizontalWithTitleAdapterItem(
        relatedType = ViewType.Other,
        adapter = BindableRecyclerViewAdapter(presenter = presenter),
        callback = { presenter.showBookList(ViewType.Other) },
        initLoadMoreThreshold = 10,
        title = StringResources.getString(R.string.store_buffet_other_popular_title),
        optimizeForBookListScroll = true
    )
    val magazinePopularItem = StoreRecyclerViewHorizontalWithTitleAdapterItem(
        relatedType = ViewType.Magazine,
        adapter = BindableRecyclerViewAdapter(presenter = presenter),
        callback = { presenter.showBookList(ViewType.Magazine) },
        initLoadMoreThreshold = 10,
        title = StringResources.getString(R.string.store_buffet_magazine_popular_title),
        optimizeForBookListScroll = true
    )

    val nipBooksPopularItem = StoreRecyclerViewHorizontalWithTitleAdapterItem(
        relatedType = ViewType.NipBooks,
        adapter = BindableRecyclerViewAdapter(presenter = presenter),
        callback = { presenter.showBookList(ViewType.NipBooks) },
        initLoadMoreThreshold = 10,
        title = StringResources.getString(R.string.store_buffet_nip_books_popular_title),
        optimizeForBookListScroll = true
    )

    val romancePopularItem = StoreRecyclerViewHorizontalWithTitleAdapterItem(
        relatedType = ViewType.RomanceNovel,
        adapter = BindableRecyclerViewAdapter(presenter = presenter),
        callback = { presenter.showBookList(ViewType.RomanceNovel) },
        initLoadMoreThreshold = 10,
        title = StringResources.getString(R.string.store_buffet_romance_novel_popular_title),
        optimizeForBookListScroll = true
    )


    /**
     * Display order differs from declaration order: header, all books, NipBooks, novel, romance,
     * cartoon, other, magazine, then a category section title and the inherited categoryList.
     */
    override fun buildItemList() {
        item += headerItem
        item += allPopularItem
        item += nipBooksPopularItem
        item += novelPopularItem
        item += romancePopularItem
        item += cartoonPopularItem
        item += otherPopularItem
        item += magazinePopularItem
        item += SectionTitleItem(StringResources.getString(R.string.store_recommend_category_title), true, true)
        item += categoryList
    }


    /**
     * Each list and its row are emptied as a pair, so no row keeps showing books its list no
     * longer holds; the base reset runs last with the same flag.
     */
    override fun resetData(removePopularBooks: Boolean) {
        allBooksList.clearItems()
        allPopularItem.updateItems(listOf())

        novelList.clearItems()
        novelPopularItem.updateItems(listOf())

        cartoonList.clearItems()
        cartoonPopularItem.updateItems(listOf())

        otherList.clearItems()
        otherPopularItem.updateItems(listOf())

        magazineList.clearItems()
        magazinePopularItem.updateItems(listOf())

        nipBooksList.clearItems()
        nipBooksPopularItem.updateItems(listOf())

        romanceList.clearItems()
        romancePopularItem.updateItems(listOf())

        super.resetData(removePopularBooks)
    }

    /**
     * Does nothing unless bookType maps to both a list and a row. Otherwise the list chooses
     * between its books and a retry cell, and the resulting itemList is copied into the row.
     */
    fun refreshBookList(bookType: ViewType) {
        getBookList(bookType)?.also { allBooks ->
            getAdapterItem(bookType)?.also {
                allBooks.showItemsOrRetry()
                updateItem(it, allBooks.itemList)
            }
        }
    }

    /**
     * Returns null for any ViewType other than the seven buffet categories, and every caller then
     * skips the request.
     */
    fun getBookList(bookType: ViewType): StoreBookListViewModel? {
        return when (bookType) {
            ViewType.Magazine -> magazineList
            ViewType.Other -> otherList
            ViewType.AllBooks -> allBooksList
            ViewType.Novel -> novelList
            ViewType.Cartoon -> cartoonList
            ViewType.NipBooks -> nipBooksList
            ViewType.RomanceNovel -> romanceList
            else -> null
        }
    }

    /**
     * Updating Top Item Or Banner
     */
    fun updateHeader(enabledPeriod: Boolean, expireDateLable: String, remainingDays: Int, currentName: String, renewalMode: Boolean) {
        headerItem.updateBanner(enabledPeriod, expireDateLable, remainingDays, currentName, renewalMode)
        notifyData()
    }

    /**
     * clearCache empties the list before the append, so a page replaces earlier books instead of
     * extending them. The hasNext flag handed to addBooks depends on whether items is empty as
     * well as on hasNext. Example: showSections with null books passes an empty list with hasNext
     * false.
     */
    fun setBookItems(items: List<StoreBook>, clearCache: Boolean = false, hasNext: Boolean, bookType: ViewType) {
        getBookList(bookType)?.let {
            getAdapterItem(bookType)?.also { adapterItem ->
                if (clearCache) it.clearItems()
                it.addBooks(items, items.isEmpty().takeIfTrue(false) orElseGet { hasNext })
                updateItem(adapterItem, it.itemList)
            }
        }
    }

    /**
     * Mirror of getBookList for the row side; a null or unmatched type yields null.
     */
    fun getAdapterItem(bookType: ViewType?): StoreRecyclerViewHorizontalWithTitleAdapterItem? {
        return when (bookType) {
            ViewType.Magazine -> magazinePopularItem
            ViewType.Other -> otherPopularItem
            ViewType.AllBooks -> allPopularItem
            ViewType.Cartoon -> cartoonPopularItem
            ViewType.Novel -> novelPopularItem
            ViewType.NipBooks -> nipBooksPopularItem
            ViewType.RomanceNovel -> romancePopularItem
            else -> null
        }
    }

    private fun updateItem(item: StoreRecyclerViewHorizontalWithTitleAdapterItem, list: List<IBaseAdapterItemWithDiffCallback>) {
        item.updateItems(list)
    }

    fun getPresenter(): IBuffetPresenter = presenter

    /** A section's books as loaded: a swipe refresh replaces the books it held. */
    fun showSections(books: List<Book>?, isSwipe: Boolean, bookType: ViewType) =
        setBookItems(books.orEmpty(), clearCache = isSwipe, hasNext = !books.isNullOrEmpty(), bookType = bookType)

    /** A section whose load failed shows its books or the retry cell. */
    fun showStatus(bookType: ViewType) = refreshBookList(bookType)

    fun showDialog(itemLink: Boolean, expireDateLable: String, posOffset: Int, currentName: String, showTab: Boolean) =
        updateHeader(itemLink, expireDateLable, posOffset, currentName, showTab)

    /**
     * The Magazine and Other lists expose their LiveData directly; the Other list backs
     * getNonFictionList.
     */
    override fun getMagazineList(): LiveData<List<BookDetailPage>> = magazineList.liveData

    override fun getNonFictionList(): LiveData<List<BookDetailPage>> = otherList.liveData

    override fun getCacheLiveData(cacheType: CachePageType): LiveData<List<BookDetailPage>>? {
        return getBookList(cacheType)?.liveData
    }

    /**
     * Scrolls the row matching cacheType to the position given by bookId; nothing happens when no
     * row or RecyclerView is found.
     */
    override fun invokeCacheAction(cacheType: CachePageType, bookId: Int) {
        getAdapterItem(cacheType)?.getRecyclerView()?.scrollToPosition(bookId)
    }
}
