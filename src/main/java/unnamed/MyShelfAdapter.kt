/*
 * Feeds a RecyclerView with shelf entries, which are single books or book packs, in one of three
 * layouts chosen by the view mode. updateBookList turns the raw list into view models, marks the
 * chosen ones selected and hands them to updateItems with identity and content comparators.
 * onBindViewHolder then routes each position to bindBookItem or bindPackItem. Both binders refresh
 * ownership and the remaining-time subtitle, and bindBookItem also refreshes download state,
 * before each requests a cover image asynchronously. The holder's boundId is written before each
 * request, and it lets a late image callback tell whether the row still shows the same entry.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.belroto.meb.R
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.BindableViewHolder
import com.belroto.meb.view.DataBindingViewHolder

/**
 * The class is open so subclasses can override isItemSelected and the three size hooks. The
 * constructor defaults read dimension resources, so a GRID adapter gets different cover sizes from
 * a list or LARGE_COVER adapter. In non-GRID modes the pack cover size falls back to the list item
 * cover dimensions, so books and packs share one size there.
 */
open class MyShelfAdapter
constructor(private val viewMode: ViewMode,
            private val presenter: ActionItem,
            resources: Resources? = null,
            private val coverSize: Point = if (viewMode == ViewMode.GRID)
               Point(ResourceUtils.getDimen(R.dimen.my_shelf_grid_item_cover_width).toInt(),
                    ResourceUtils.getDimen(R.dimen.my_shelf_grid_item_cover_height).toInt())
            else
               Point(ResourceUtils.getDimen(R.dimen.my_shelf_list_item_cover_width).toInt(),
                    ResourceUtils.getDimen(R.dimen.my_shelf_list_item_cover_height).toInt()),
            private val bookPackCoverSize: Point = if (viewMode == ViewMode.GRID)
               Point(ResourceUtils.getDimen(R.dimen.my_shelf_grid_bookpack_cover_width).toInt(),
                    ResourceUtils.getDimen(R.dimen.my_shelf_grid_bookpack_cover_height).toInt())
            else
               Point(ResourceUtils.getDimen(R.dimen.my_shelf_list_item_cover_width).toInt(),
                    ResourceUtils.getDimen(R.dimen.my_shelf_list_item_cover_height).toInt()),
            private val itemSpacing: Int = if (viewMode == ViewMode.GRID)
               ResourceUtils.getDimen(R.dimen.my_shelf_grid_item_cover_book_pack_inset).toInt()
            else
                ResourceUtils.getDimen(R.dimen.my_shelf_list_item_cover_book_pack_inset).toInt()
) : BindableRecyclerViewAdapter(presenter = presenter) {

    // Holds the list exactly as it was last passed to updateBookList, before single-book packs are
    // unwrapped. Each call replaces it wholesale and never merges.
    val bookList: MutableList<CacheFormatBook> = mutableListOf()

    fun updateBookList(newBookList: List<CacheFormatBook>,
                       showPurchase: Boolean = false,
                       isSelectedModeMyShelf: Boolean = false,
                       isSelectedModeBookStore: Boolean = false,
                       selectedBookList: List<CacheFormatBook> = emptyList()) {
        bookList.clear()
        bookList.addAll(newBookList)
        val baseLayoutItems: MutableList<BaseLayoutItem> = mutableListOf()
        for ((index, it) in newBookList.withIndex()) {
            val oldBook = it
            // Mapping uses the unwrapped entry, but the selection check below still uses the
            // original oldBook. selectedBookList must therefore contain the entries as they were
            // passed in, compared with equals.
            val cacheFormatBook = unwrapPackWithSingleBook(oldBook)
            val item = when (viewMode) {
                // Any mode other than GRID and LARGE_COVER gets list items.
                ViewMode.GRID -> BookViewModelMapper.toGridItem(cacheFormatBook, index, showPurchase, isSelectedModeMyShelf)
                ViewMode.LARGE_COVER -> BookViewModelMapper.toLargeCoverItem(cacheFormatBook, index, showPurchase, isSelectedModeMyShelf)
                else -> BookViewModelMapper.toListItem(cacheFormatBook, index, showPurchase, isSelectedModeMyShelf)
            }
            // Only BookItemViewModel items can carry the selected flag, so other items are added
            // unselected.
            if (item is BookItemViewModel && selectedBookList.contains(oldBook)) {
                item.selected.set(true)
            }
            baseLayoutItems.add(item)
        }
        // The first lambda decides whether two items are the same entry, and the second decides
        // whether the content changed. For items that are not BookItemViewModel, both fall back to
        // class equality, so any two such items of the same class count as the same and unchanged.
        updateItems(baseLayoutItems, { oldItem, newItem ->
            when {
                oldItem is BookItemViewModel -> oldItem.isItemSame(newItem)
                else -> oldItem::class == newItem::class
            }
        }, { oldItem, newItem ->
            when {
                oldItem is BookItemViewModel -> oldItem.isContentSame(newItem)
                else -> oldItem::class == newItem::class
            }
        }, isSelectedModeBookStore)
    }

    // The arguments map by position: hasSnackbar becomes showPurchase and isSelectable becomes
    // isSelectedModeMyShelf, while isSelectedModeBookStore keeps its default of false.
    fun submitBooks(books: List<Book>, hasSnackbar: Boolean, isSelectable: Boolean, selectedItems: List<Book>) =
        updateBookList(books, hasSnackbar, isSelectable, selectedBookList = selectedItems)

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        val item = getItem(position)
        when {
            item is MyShelfItemViewModel -> {
                // The cast holds because onCreateViewHolder only builds ShelfViewHolder instances.
                // Selection comes from isItemSelected, so a subclass override decides what the
                // binders write back into the view model.
                bindBookItem(holder as MyShelfAdapter.ShelfViewHolder, item, isItemSelected(position))
            }
            item is SortedBookListViewModel -> {
                bindPackItem(holder as MyShelfAdapter.ShelfViewHolder, item, isItemSelected(position))
            }
            else -> {
                super.onBindViewHolder(holder, position)
            }
        }
    }

    // viewType is passed straight through as the layout id, so this adapter's view types must be
    // layout resources.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShelfViewHolder {
        return ShelfViewHolder(viewType, LayoutInflater.from(parent.context), parent, presenter)
    }

    open fun isItemSelected(position: Int): Boolean {
        // Reads back the flag that updateBookList set, and positions holding other item types
        // report false.
        return (getItem(position) as? BookItemViewModel)?.selected?.get() ?: false
    }

    // The holder argument is ignored here. It lets subclasses vary spacing, pack cover size or
    // cover size for each row.
    open fun getItemSpacing(holder: ShelfViewHolder): Int = itemSpacing

    open fun getBookPackCoverSize(holder: ShelfViewHolder): Point = bookPackCoverSize

    open fun getCoverSize(holder: ShelfViewHolder): Point = coverSize

    fun bindBookItem(holder: ShelfViewHolder,
                     book: MyShelfItemViewModel,
                     selected: Boolean
    ) {
        book.selected.set(selected)
        // Ownership and the end date are both derived from book.author. The subtitle is recomputed
        // on every bind, so the remaining time is refreshed whenever the row rebinds.
        book.state.itemFlags.isOwned.set(ManagerRegistry.myBookManager.isOwned(book.author))
        val endDate = DateUtil.parseDateUs(book.author)
        book.state.itemFlags.subtitle.set(endDate?.let { DateUtil.formatRemainingTime(it) }.orDefault())

        // Download state is looked up by the item's index, which is the same index that
        // updateBookList gave the item.
        val downloadInfo = presenter.getDownloadStatus(book.index)
        when {
            // With no info at all, both flags are cleared but paused is left as it was.
            downloadInfo == null -> {
                book.setSelected(false)
                book.setDownloading(false)
            }
            // Progress is scaled by 100 into an int only while downloading and not paused; for
            // example 0.37 becomes 37.
            downloadInfo.downloader != null -> {
                val downloader = downloadInfo.downloader!!
                val selected = downloadInfo.isDownloading
                if (selected && !downloadInfo.isPaused) {
                    book.updateProgress((downloader.getProgress() * 100).toInt())
                }
                book.setDownloader(downloader)
                // While a downloader exists, the selected and downloading flags both follow
                // isDownloading. A paused download keeps its last progress because updateProgress
                // is skipped.
                book.setSelected(selected)
                book.setDownloading(selected)
            }
            else -> {
                // Info without a downloader clears selection and downloading but copies its paused
                // state.
                book.setSelected(false)
                book.setDownloading(false)
                book.paused.set(downloadInfo.isPaused)
            }
        }

        val coverImageView: ImageView?
        val placeholder: View?
        when (val binding = holder.binding) {
            is BookItemGridBinding -> {
                coverImageView = binding.cover
                placeholder = binding.coverPlaceholder
            }
            is BookItemLargeBinding -> {
                coverImageView = binding.cover
                placeholder = binding.coverPlaceholder
            }
            is BookItemListBinding -> {
                coverImageView = binding.cover
                placeholder = binding.coverPlaceholder
            }
            else -> {
                // An unrecognised binding leaves both views null, so no cover is requested and no
                // size is applied.
                coverImageView = null
                placeholder = null
            }
        }

        val coverSize = getCoverSize(holder)
        // The placeholder stays visible until a load succeeds, so it remains after a failure or
        // when there is no thumbnail path.
        placeholder?.visibility = View.VISIBLE
        coverImageView?.visibility = View.INVISIBLE

        val thumb3BookCover = book.coverThumbnailPath
        // This is written before the request starts so the callback can compare it. If the holder
        // is recycled and bound to another book, the value changes and the old callback's
        // onSuccess does nothing.
        holder.boundId = book.bookId

        coverImageView?.run { 
            // The fixed size applies while loading. On success the view takes the drawable's
            // intrinsic size, so a 120 by 180 drawable sets the layout params to 120 and 180
            // whatever coverSize held.
            coverImageView.layoutParams.width = coverSize.x
            coverImageView.layoutParams.height = coverSize.y
            if (thumb3BookCover != null) {
                val builder = ImageLoader.getInstance(GlobalVariables.getAppContext())
                        .url(thumb3BookCover)
                builder.cacheKey(book.bookId)
                builder.extension(ThumbnailUtil.getExtension(holder.binding.root.context))
                builder.cacheVersion(book.categoryId)
                builder.disableAnimation()
                builder.cacheType(ImageLoader.CacheType.MY_SHELF_THUMBNAIL_CACHE)
                builder.resize(coverSize.x, coverSize.y)
                builder.loadIntoView(
                        coverImageView,
                        object : FileCallback<Drawable> {
                            override fun onSuccess(result: Drawable?, requestUri: String?) {
                                if (isSafeToAssignImage() && result != null) {
                                    placeholder?.visibility = View.INVISIBLE
                                    coverImageView.visibility = View.VISIBLE
                                    val intrinsicWidth = result.intrinsicWidth
                                    val intrinsicHeight = result.intrinsicHeight
                                    coverImageView.layoutParams.width = intrinsicWidth
                                    coverImageView.layoutParams.height = intrinsicHeight
                                }
                            }

                            override fun onFailure(e: Exception, requestUri: String) = Unit

                            override
                            fun isSafeToAssignImage() = holder.boundId == book.bookId
                        })
            }
        }
        // bind runs last, after every flag on the view model has been set.
        holder.bind(book, book.index)
    }

    fun bindPackItem(holder: MyShelfAdapter.ShelfViewHolder,
                     pack: SortedBookListViewModel,
                     selected: Boolean
    ) {
        pack.selected.set(selected)
        pack.state.itemFlags.isOwned.set(ManagerRegistry.myBookManager.isOwned(pack.author))
        val endDate = DateUtil.parseDateUs(pack.author)
        // Unlike bindBookItem, a missing end date gives an empty subtitle directly.
        pack.state.itemFlags.subtitle.set(if (endDate == null) "" else {
            DateUtil.formatRemainingTime(endDate)
        })

        val coverImageView: ImageView?
        val placeholder: View?
        when (val binding = holder.binding) {
            is RecyclerViewItemMyShelfBookPackListBindingBase -> {
                coverImageView = binding.cover
                placeholder = binding.coverPlaceholder
            }
            is BookPackLargeBinding -> {
                coverImageView = binding.cover
                placeholder = binding.coverPlaceholder
            }
            is RecyclerViewItemMyShelfBookPackGridBindingBase -> {
                coverImageView = binding.cover
                placeholder = binding.coverPlaceholder
            }
            else -> {
                coverImageView = null
                placeholder = null
            }
        }

        val coverSize = getBookPackCoverSize(holder)
        placeholder?.visibility = View.VISIBLE
        coverImageView?.visibility = View.INVISIBLE
        // Packs use startPosition as their identity, stored in the same boundId field that books
        // fill with bookId.
        holder.boundId = pack.startPosition

        coverImageView?.run {
            coverImageView.layoutParams.width = coverSize.x
            coverImageView.layoutParams.height = coverSize.y
            // The loader composes the pack cover from the sorted books together with startPosition
            // and endPosition. It is requested whenever the cover view exists, with no path check.
            val builder = ImageLoader.getInstance(GlobalVariables.getAppContext())
                    .bookPack(pack.startPosition, pack.endPosition, pack.sortedBooks.toTypedArray())
            // The item spacing value serves as the corner radius of the composed cover.
            builder.cornerRadius(getItemSpacing(holder))
            builder.resize(coverSize.x, coverSize.y)
            builder.loadIntoView(
                    coverImageView,
                    object : FileCallback<Drawable>{
                        override fun onSuccess(result: Drawable?, requestUri: String?) {
                            if (isSafeToAssignImage() && result != null) {
                                placeholder?.visibility = View.INVISIBLE
                                coverImageView.visibility = View.VISIBLE
                                val intrinsicWidth = result.intrinsicWidth
                                val intrinsicHeight = result.intrinsicHeight
                                coverImageView.layoutParams.width = intrinsicWidth
                                coverImageView.layoutParams.height = intrinsicHeight
                            }
                        }

                        override fun onFailure(e: Exception, requestUri: String) = Unit

                        override
                        fun isSafeToAssignImage() = holder.boundId == pack.startPosition
                    }
            )
        }
        // As with books, bind comes after the flags and the image request.
        holder.bind(pack, pack.index)
    }

    // Extends the data-binding holder only with boundId. The two binders set that field, and their
    // image callbacks read it.
    inner class ShelfViewHolder(layoutId: Int, li: LayoutInflater, parent: ViewGroup?, presenter: Any?)
        : DataBindingViewHolder(layoutId, li, parent, presenter) {
        // Id of the item last bound here; image callbacks for other items are ignored
        var boundId: Int = -1
    }

    companion object
}
