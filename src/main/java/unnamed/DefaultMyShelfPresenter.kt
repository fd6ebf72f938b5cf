/*
 * Presents the user's book shelf. It turns the repository's book list into the rows the attached
 * view shows, applying search text, filter, chosen collection, sort mode and series or magazine
 * grouping, and it routes row, menu and dialog actions to the repository, the download manager or
 * the view. attachView must run first, because it stores the view, registers the download listener
 * and event bus and asks for a draw; detachView undoes those steps, and afterwards calls that read
 * the view return early. Drawing is gated by resumed: while paused or hidden, draw only records a
 * DrawRequest, and onResume or onVisibilityChanged replays it. The list is built on
 * BackgroundScope and handed to the view on UiScope, and the pack maps filled by each grouped draw
 * let a tapped pack open with a back-button row on top.
 */
package unnamed

import android.view.View
import androidx.databinding.ObservableBoolean
import com.belroto.meb.R
import com.belroto.meb.view.dialog.model.Accept
import com.belroto.meb.view.dialog.model.AcceptThisTime
import com.belroto.meb.view.dialog.model.UserConfirmation
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe

/**
 * Each collaborator defaults to the one ManagerRegistry returns, and a caller may pass its own
 * instead.
 */
class DefaultMyShelfPresenter(
    private val myBookManager: BookShelfRepository = ManagerRegistry.getMyBookManager(),
    private val userManager: UserManager = ManagerRegistry.getUserManager(),
    private val followManger: WishListDataSource = ManagerRegistry.getFollowManager(),
    private val mebDownloadManager: MebDownloadManager = ManagerRegistry.mebDownloadManager,
    private val collectionManager: CollectionManager = ManagerRegistry.getCollectionManager(),
    private val settingManager: SettingManager = ManagerRegistry.settingManager
) : MyShelfPresenter {
    /**
     * Shared by all presenter instances and created once, when the class is first used.
     */
    companion object {
        // placeholder item shown on top of an opened pack to go back to the shelf
        private val backButtonBook = Book(Book.BOOK_BACKBUTTON_ID)
            .apply {
                // Every text field gets the same marker string and every number is zero.
                // onItemClicked recognises this row by equality with backButtonBook, and in edit
                // mode by its BOOK_BACKBUTTON_ID id.
                setBookName("backButton")
                setAuthor("backButton")
                setPublisherName("backButton")
                setBuyDate("backButton")
                setPriceBaht(0.0)
                setPriceCover(0.0)
                setRating(0.0)
            }

        /**
         * listOfNotNull drops AUDIO_BOOK when its feature flag is off, and drops MEMBER unless
         * this is a membership app whose client code is not "NIP". The list is built once, when
         * the companion is initialised, so later flag changes are not seen.
         */
        private val filterTypes = listOfNotNull(
            FilterMode.ALL, FilterMode.BOOK, FilterMode.MAGAZINE,
            FilterMode.AUDIO_BOOK.takeIf { FeatureFlags.audioBook.isEnabled() }, FilterMode.SAMPLE,
            FilterMode.NON_SAMPLE, FilterMode.UNREAD, FilterMode.UNFINISHED_READ,
            FilterMode.MEMBER.takeIf { Constants.IS_MEMBERSHIP_APP && Constants.CLIENT_CODE != "NIP" }
        )
    }

    /**
     * A draw that was asked for while the shelf was not resumed. draw merges repeated requests by
     * OR-ing each flag.
     */
    class DrawRequest(val resetScroll: Boolean, val leavePack: Boolean)

    /**
     * Null before attachView and after detachView. Most methods start with a null check on it and
     * do nothing without a view.
     */
    private var view: MyShelfView? = null

    /**
     * Starts false, so the draw that attachView asks for is deferred until onResume or
     * onVisibilityChanged(true).
     */
    private var resumed = false
    /**
     * Holds at most one deferred request. It is cleared when a resumed draw runs.
     */
    private var pendingDraw: DrawRequest? = null
    /**
     * The pending delayed search redraw. The next drawWithDelay call cancels it before starting
     * its own.
     */
    private var drawJob: Job? = null
    /**
     * Pack id to series pack, replaced by every grouped draw on the background thread and read by
     * getBookInPack within that same draw.
     */
    private var seriesPacks: Map<Int, BookPack> = LinkedHashMap()
    private var magazinePacks: Map<Int, BookPack> = LinkedHashMap()

    /**
     * Lazy, so the same listener instance is added in attachView and removed in detachView.
     */
    private val downloadListener by lazy { MyShelfFragmentDownloadListener(this) }

    /**
     * ThemeOption is offered only when SHOW_ADDITIONAL_MENU is set. onMenuItemSelected handles
     * only ShelfMenuItem values, so ThemeOption gets false there.
     */
    override fun getMenuItems(): List<BaseMenuItem> {
        return if (Constants.SHOW_ADDITIONAL_MENU)
            listOf(ShelfMenuItem.ViewMode, ShelfMenuItem.Sort, MyShelfOption.ThemeOption)
        else
            listOf(ShelfMenuItem.ViewMode, ShelfMenuItem.Sort)
    }

    /**
     * The view is cleared first. Any background draw that finishes afterwards finds no view and
     * skips its UI update.
     */
    override fun detachView() {
        view = null

        mebDownloadManager.removeListener(downloadListener)

        unsubscribeBus()
    }

    /**
     * The view must be stored before initView, which writes to its view model. draw comes last and
     * is only recorded as pending if the shelf is not resumed yet.
     */
    override fun attachView(view: MyShelfView) {
        this.view = view

        initView()

        mebDownloadManager.addListener(downloadListener)

        subscribeBus()

        view.hideDialog()

        draw()
    }

    override fun clearSearch() {
        view?.viewModel?.searchText?.value = ""
    }

    /**
     * resumed is set before pendingDraw, so the replayed draw runs instead of being deferred
     * again.
     */
    override fun onResume() {
        resumed = true

        mebDownloadManager.startNextDownload()

        pendingDraw()
    }

    /**
     * From now on, draws are stored as a DrawRequest until the shelf resumes or becomes visible.
     */
    override fun onPause() {
        resumed = false
    }

    /**
     * Hiding acts like onPause and showing acts like onResume, except that showing does not start
     * the next download.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        resumed = isVisible

        pendingDraw()
    }

    override fun cancelEditMode() {
        leaveMode()
    }

    /**
     * The chosen action is applied to the current selection by onManageActionSelected.
     */
    override fun onManageClicked() {
        view?.showManageBookDialog(this::onManageActionSelected)
    }

    /**
     * Only turns on the manageMode flag; the selection is left as it is. updateActionBar lets the
     * bar reflect the new mode.
     */
    override fun startEditMode() {
        getEditModeState()?.set(true)
        view?.hideDialog()
        view?.updateActionBar()
    }

    override fun onStop() {
    }

    /**
     * isAllSelected compares the selection size with the row count. For example, 3 selected of 3
     * rows gives true, and a missing row list gives false.
     */
    override fun onSelectionChanged() {
        val view = this.view ?: return
        val selected = view.viewModel.selectedBooks
        view.viewModel.hasSelection.set(selected.isNotEmpty())
        view.viewModel.isAllSelected.set(selected.size == view.viewModel.shelfItems.value?.size)
    }

    override fun onDeselectAllClicked() {
        selectAll(false)
    }

    override fun onSelectAllClicked() {
        selectAll(true)
    }

    /**
     * Edit mode is left first. Otherwise an open pack is closed and the list is redrawn with the
     * scroll reset. Returns false when neither applies, so the caller handles back itself.
     */
    override fun onBackPressed(): Boolean {
        if (getEditModeState()?.get().orDefault()) {
            cancelEditMode()
            return true
        }

        val packCleared = clearFocusedPack()
        if (packCleared) {
            draw(true)
        }
        return packCleared
    }

    /**
     * Null when no view is attached, which callers treat as "not in edit mode" through
     * orDefault().
     */
    override fun getEditModeState(): ObservableBoolean? {
        return view?.viewModel?.manageMode
    }

    /**
     * Resets the scroll but keeps any open pack.
     */
    override fun onRefresh() {
        draw(true)
    }

    /**
     * Maps the chosen collection to the location that book moves start from. IdleState and
     * EmptyState are the library. A PageState id of 0 or less, or no selection, means the shelf.
     */
    override fun getCurrentLocation(): SyncSource {
        val collection = view?.viewModel?.clickEvent?.value
        return if (collection == ContentState.IdleState) {
            SyncSource.All
        } else if (collection == ContentState.EmptyState) {
            SyncSource.All
        } else if (collection is ContentState.PageState) {
            if (collection.pageIndex > 0) SyncSource.UserCollection(collection.pageIndex) else SyncSource.Active
        } else {
            SyncSource.Active
        }
    }

    /**
     * Guards run in order: edit mode ignores the tap, being offline shows a dialog, an unknown
     * book id stops, and an expired book shows its message instead.
     */
    override fun onDownloadClicked(item: MyShelfItemViewModel) {
        if (getEditModeState()?.get().orDefault()) {
            return
        }

        if (!NetworkUtils.isConnected()) {
            view?.showNoInternetDialog()
            return
        }

        // Looks the book up by id, unlike getAdapterBook, which looks it up by row position.
        val book = myBookManager.getBookAt(item.bookId) ?: return
        if (handleWithBookExpiredDate(book)) {
            return
        }

        // When the book offers an alternative file and isUsingAlter() is negative, the user picks
        // a format first, and selectFileType records it before requestDownload runs.
        if (book.isAlterAvailable && book.isUsingAlter() < 0) {
            view?.showFileTypeDialog { fileType: ContentFormat ->
                selectFileType(book, fileType)
                requestDownload(book)
            }
        } else {
            requestDownload(book)
        }
    }

    /**
     * Returning true consumes the long click so no normal click follows.
     */
    override fun onItemLongClicked(item: MyShelfItemViewModel): Boolean {
        openBookMenu(item)
        return true
    }

    override fun onMoreClicked(item: MyShelfItemViewModel) {
        openBookMenu(item)
    }

    /**
     * The result and content flags switch at once; the redraw itself is debounced through
     * drawWithDelay.
     */
    override fun onSearchTextChanged() {
        view?.viewModel?.let { viewModel ->
            val searchText: CharSequence? = viewModel.searchText.value
            val isFilter = !searchText.isNullOrEmpty()
            viewModel.showSearchResult.set(isFilter)
            viewModel.showShelfContent.set(!isFilter)

            drawWithDelay()
        }
    }

    /**
     * EventBus delivers this only between subscribeBus in attachView and unsubscribeBus in
     * detachView.
     */
    @Subscribe
    fun onBookThumbnailsClear(event: BookThumbnailsClearEvent) {
        draw()
    }

    /**
     * A view-mode change only updates viewState, with no redraw. A sort change redraws with the
     * scroll reset. A grouping change redraws only while a pack is open. Other event types are
     * ignored.
     */
    @Subscribe
    fun onReceivedSettingChangedEvent(event: SettingChangedEvent) {
        val view = this.view ?: return
        val type = event.type
        if (type == SettingChangedEvent.Type.ViewMode) {
            view.viewModel.viewState.value = ViewMode.fromTypeData(settingManager.shelfViewMode)
        } else if (type == SettingChangedEvent.Type.Sort) {
            draw(true)
        } else if (type == SettingChangedEvent.Type.Grouping && view.viewModel.focusedPack.value != null) {
            draw(true)
        }
    }

    override fun onDownloadSelectedClicked() {
        val view = this.view ?: return
        // flatBookPack expands any selected packs into their books. toList copies the selection,
        // so the later leaveMode, which clears it, does not empty this list.
        val books = view.viewModel.selectedBooks.toList().flatBookPack()

        // Sums the sample or full file size of each selected book. The fold runs on Long, so the
        // sum is not limited to Int range.
        val downloadSize = books.fold(0L) { acc, book ->
            acc + if (book.isSample) book.usingSampleFileSize else book.usingBookFileSize
        }.toLong()

        val availableSpace = StorageUtils.availableBytes()

        // An availableBytes() value below 1 skips the space check. For example, 300 units selected
        // against 200 free shows setPosition and returns, leaving edit mode and the selection as
        // they are.
        if (1L <= availableSpace && downloadSize > availableSpace) {
            // Both sizes are divided by the same 1048576 divisor before being passed to
            // setPosition.
            view.setPosition(downloadSize.toDouble() / 1048576.0,
                availableSpace.toDouble() / 1048576.0)
            return
        }

        // Edit mode is left before the downloads are queued, and downloadBooks then redraws the
        // list.
        leaveMode()

        downloadBooks(books)
    }

    /**
     * Categories are taken from every book on the shelf, not only the current rows, and are
     * deduplicated and sorted. The preselected value falls back to the ALL name when no filter is
     * set.
     */
    override fun onFilterClicked(anchor: View) {
        val shelfView = this.view ?: return

        val categories = myBookManager.getBooks().map { it.categoryName }.distinct().sorted()
        val selected = shelfView.viewModel.selectedItemEvent.value?.value ?: FilterMode.ALL.name

        shelfView.showFilterDialog(anchor, filterTypes, categories, selected) { newFilter: ModeValue ->
            shelfView.viewModel.selectedItemEvent.value = if (newFilter.mode == FilterMode.ALL) null else newFilter
            draw(true, true)
        }
    }

    /**
     * Only FormattedLabelItem actions are handled. Actions that need the internet are refused
     * offline before the book is looked up. itemId is used as a row position.
     */
    override fun onBookActionSelected(itemViewModel: DialogActionItem<BookDetailAction>) {
        val actionItem = itemViewModel as? FormattedLabelItem ?: return
        if (actionItem.type.requireInternet && !NetworkUtils.isConnected()) {
            view?.showNoInternetDialog()
            return
        }

        val book = getAdapterBook(actionItem.itemId) ?: return
        // Actions that work on the pack itself (move to cloud, wish list, delete, delete file) use
        // book; the rest use bookUni.
        val bookUni = book.singleBook()
        when (actionItem.type) {
            // Actions that need a converted book return silently when singleBook() yields null.
            BookDetailAction.BOOK_DETAIL -> view?.openBookDetail(bookUni ?: return)
            BookDetailAction.MOVE_TO_CLOUD -> moveToCloud(book)
            BookDetailAction.ADD_TO_WISH_LIST -> onAddToWishListClicked(book)
            BookDetailAction.DELETE -> confirmDelete(book)
            BookDetailAction.DELETE_LOCAL_FILE -> deleteLocalFile(book)
            BookDetailAction.RE_DOWNLOAD -> redownload(bookUni ?: return, false)
            BookDetailAction.RE_DOWNLOAD_ALTER -> redownload(bookUni ?: return, true)
            BookDetailAction.SHARE -> view?.shareOnFacebook(bookUni ?: return)
            BookDetailAction.REVIEW -> view?.openBookInfo(bookUni ?: return)
            BookDetailAction.MORE_FROM_AUTHOR -> view?.searchAuthor(bookUni ?: return)
            BookDetailAction.MORE_FROM_SERIES -> view?.openSeries(bookUni ?: return)
            else -> Unit
        }
    }

    override fun onMenuItemSelected(menuItem: BaseMenuItem): Boolean {
        // The when covers every ShelfMenuItem value; any other menu item type returns false.
        val shelfItem = menuItem as? ShelfMenuItem ?: return false
        return when (shelfItem) {
            ShelfMenuItem.Sort -> {
                changeSortMode()
                true
            }
            ShelfMenuItem.ViewMode -> {
                changeViewMode()
                true
            }
        }
    }

    /**
     * Returns null when the book has no borrow date, when isValidUri accepts the trimmed date (the
     * same test handleWithBookExpiredDate uses to block opening), or when no activity is
     * available.
     */
    fun getBorrowedBookPreview(position: Int): BorrowedBookPreview? {
        val book = getAdapterBook(position) ?: return null

        val borrowExpiredDate = book.borrowExpiredDate?.trim()?.toString() ?: return null
        if (myBookManager.isValidUri(borrowExpiredDate)) {
            return null
        }

        val activity = view?.getActivity() ?: return null
        return BorrowedBookPreview(book, activity, mebDownloadManager)
    }

    override fun getReadingProgress(book: Book): Double {
        return myBookManager.getProgress(book)
    }

    /**
     * Ignored in edit mode, like onDownloadClicked. An unknown book id does nothing.
     */
    override fun onCancelDownloadClicked(item: MyShelfItemViewModel) {
        if (getEditModeState()?.get().orDefault()) return

        myBookManager.getBookAt(item.bookId)?.let {
            cancelDownload(it)
        }
    }

    /**
     * Blocked while the repository syncs. Otherwise, edit mode toggles the selection, a pack
     * opens, the back-button row returns to the shelf, and any other book opens after the expiry
     * check.
     */
    override fun onItemClicked(item: MyShelfItemViewModel) {
        if (myBookManager.isSyncing()) {
            view?.showToast(StringUtils.getLocalizedString(R.string.shelf_sync_in_progress))
            return
        }

        val book = getAdapterBook(item.index) ?: return
        if (getEditModeState()?.get().orDefault()) {
            // placeholder items can not be selected
            if (book.bookId == Book.BOOK_BOTTOM_ROW_MARGIN_ID || book.bookId == Book.BOOK_BACKBUTTON_ID) {
                return
            }

            // true when the book was added to the selection, which setBookFlag then shows on the
            // row.
            val result = toggleSelection(book)
            view?.viewModel?.let { viewModel ->
                viewModel.hasSelection.set(viewModel.selectedBooks.size > 0)

                val books = viewModel.shelfItems.value
                // The same count comparison as onSelectionChanged, recomputed here after the
                // toggle.
                viewModel.isAllSelected.set(books != null && books.size == viewModel.selectedBooks.size)
            }
            view?.setBookFlag(item.index, result)
        } else if (book is BookPack) {
            expandSeries(book)
            draw(true)
        } else {
            // Compared with the shared companion instance that getBookInPack puts at the top of an
            // open pack.
            if (book == backButtonBook) {
                focusOnBooks()
                return
            }
            if (handleWithBookExpiredDate(book)) {
                return
            }
            openBook(book)
        }
    }

    /**
     * Finds the row by book id and refreshes only that row; with no view or no rows it returns
     * early.
     */
    fun refreshBookItem(bookId: Int) {
        val index = getItemIndex(bookId) ?: return
        view?.refreshItem(index)
    }

    /**
     * draw clears pendingDraw when it runs. If the shelf is still not resumed, draw stores the
     * merged request again.
     */
    private fun pendingDraw() {
        val params = pendingDraw ?: return
        draw(params.resetScroll, params.leavePack)
    }

    /**
     * The return value tells onBackPressed whether there was a pack to close.
     */
    private fun clearFocusedPack(): Boolean {
        val view = this.view
        if (view != null && view.viewModel.focusedPack.value != null) {
            view.viewModel.focusedPack.value = null
            return true
        }
        return false
    }

    /**
     * The flag is cleared before the deselect, so the view sees both edit mode ending and an empty
     * selection.
     */
    private fun leaveMode() {
        getEditModeState()?.set(false)

        selectAll(false)

        view?.hideDialog()
        view?.updateActionBar()
    }

    // redraws after a delay; a newer call cancels the pending one
    private fun drawWithDelay() {
        // The wait grows with the shelf size. For example, 500 books give 50, raised to 100 ms;
        // 5000 give 500 ms; 20000 give 2000, capped at 1000 ms.
        val delayMillis = calculateDrawDelay(myBookManager.getBooks().size)
        drawJob?.cancel()

        val job = BackgroundScope.safeLaunch {
            delay(delayMillis)
            // Cleared once the wait ends, so a call after this point has nothing left to cancel
            // and starts its own wait.
            drawJob = null
            UiScope.safeLaunch {
                // A search redraw always resets the scroll and closes any open pack.
                draw(true, true)
            }
        }
        drawJob = job
        job?.start()
    }

    /**
     * Reads the collections from the database and keys them by id. draw calls it on the background
     * thread.
     */
    private fun index(): Map<Int, BookCollection> {
        return collectionManager.loadCollectionDataFromDB().associateBy { it.id }
    }

    private fun focusOnBooks() {
        draw(true, true)
    }

    /**
     * Shows LIST as the current choice when viewState has no value yet.
     */
    private fun changeViewMode() {
        val view = this.view ?: return

        val current = view.viewModel.viewState.value
        view.showViewModeDialog(current ?: ViewMode.LIST) { shelfViewMode: ViewMode ->
            applyShelfViewMode(shelfViewMode)
        }
    }

    /**
     * Only stores the new sort mode; nothing here asks for a draw.
     */
    private fun changeSortMode() {
        val view = this.view ?: return

        val shelfSort = settingManager.currentSortMode

        view.showSortDialog(shelfSort) { selectedSortMode: SortMode ->
            settingManager.currentSortMode = selectedSortMode
        }
    }

    /**
     * Restores the saved view mode into the newly attached view.
     */
    private fun initView() {
        view?.viewModel?.viewState?.value = ViewMode.fromTypeData(settingManager.shelfViewMode)
    }

    /**
     * Blocked while syncing, like onItemClicked. A null entry at the row opens nothing.
     */
    private fun openBookMenu(item: MyShelfItemViewModel) {
        if (myBookManager.isSyncing()) {
            view?.showToast(StringUtils.getLocalizedString(R.string.shelf_sync_in_progress))
            return
        }

        val books = view?.viewModel?.shelfItems?.value ?: return
        val book = books[item.index]
        if (book != null) {
            view?.showBookActions(item.index, book)
        }
    }

    /**
     * The texts depend on the client code and the language. Only the "NIP" Thai text names the
     * place, archive or shelf, from isArchive. The first cancel label stays for both Thai
     * branches, and the English branches overwrite it. Confirming calls removeFromShelf.
     */
    private fun confirmDelete(book: Book) {
        var dialogCancel = "\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01"
        val dialogMsg: String
        val dialogConfirm: String
        val dialogTitle: String
        if (Constants.CLIENT_CODE == "NIP") {
            if (LocalizationHelper.getLanguage() == StringResources.THAI) {
                val location = if (view?.viewModel?.isArchive == true) "archive" else "shelf"
                dialogMsg = "\u0e01\u0e32\u0e23\u0e25\u0e1a\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e08\u0e32\u0e01 " + location +
                        " \u0e08\u0e30\u0e17\u0e33\u0e43\u0e2b\u0e49\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e2b\u0e32\u0e22\u0e44\u0e1b\u0e16\u0e32\u0e27\u0e23 \u0e41\u0e25\u0e30\u0e04\u0e38\u0e13\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e19\u0e33\u0e01\u0e25\u0e31\u0e1a\u0e21\u0e32\u0e2d\u0e48\u0e32\u0e19\u0e44\u0e14\u0e49\u0e2d\u0e35\u0e01 \u0e41\u0e19\u0e48\u0e43\u0e08\u0e27\u0e48\u0e32\u0e04\u0e38\u0e13\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e25\u0e1a\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49"
                dialogConfirm = "\u0e43\u0e0a\u0e48"
                dialogTitle = "\u0e04\u0e33\u0e40\u0e15\u0e37\u0e2d\u0e19"
            } else {
                dialogConfirm = "Yes"
                dialogCancel = "No"
                dialogMsg = "Are you sure that you want to permanently delete selected book(s)? This action CANNOT be undone."
                dialogTitle = "WARNING"
            }
        } else if (LocalizationHelper.getLanguage() == StringResources.THAI) {
            dialogConfirm = "\u0e25\u0e1a"
            dialogMsg = "\u0e04\u0e38\u0e13\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e17\u0e35\u0e48\u0e08\u0e30\u0e25\u0e1a\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48"
            dialogTitle = "\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e01\u0e32\u0e23\u0e25\u0e1a\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d"
        } else {
            dialogConfirm = "Delete"
            dialogCancel = "Cancel"
            dialogMsg = "Are you sure that you want to permanently delete selected book?"
            dialogTitle = "Permanently delete book confirmation"
        }

        view?.showConfirmDialog(dialogTitle, dialogMsg, dialogCancel, dialogConfirm) {
            removeFromShelf(book)
        }
    }

    /**
     * The download goes ahead when availableBytes() is below 1 or the file fits. On mobile data
     * with a large book, the warning asks first: Accept also calls setMobileNetworkIgnored,
     * AcceptThisTime downloads once, and any other answer does nothing.
     */
    private fun requestDownload(book: Book) {
        val downloadSize = if (book.isSample) book.usingSampleFileSize else book.usingBookFileSize
        val availableSpace = StorageUtils.availableBytes()
        if (1L > availableSpace || downloadSize <= availableSpace) {
            if (NetworkUtils.isMobileData() && myBookManager.isLargeDownload(book.bookId)) {
                view?.showMobileDataWarning { confirmation: UserConfirmation ->
                    if (confirmation == Accept) {
                        userManager.setMobileNetworkIgnored()
                        downloadBook(book)
                    } else if (confirmation == AcceptThisTime) {
                        downloadBook(book)
                    }
                }
            } else {
                downloadBook(book)
            }
        } else {
            // With no room, only setPosition is shown, using the same divisor as
            // onDownloadSelectedClicked, and nothing is queued.
            view?.setPosition(downloadSize.toDouble() / 1048576.0,
                availableSpace.toDouble() / 1048576.0)
        }
    }

    /**
     * Same move as confirmDelete, behind the move-to-cloud dialog instead.
     */
    private fun moveToCloud(book: Book) {
        showMoveToCloudConfirmation {
            removeFromShelf(book)
        }
    }

    private fun cancelDownload(book: Book) {
        mebDownloadManager.cancelDownload(book.bookId)
    }

    /**
     * Returns true only when the book was added; removal or a missing view gives false.
     */
    private fun toggleSelection(book: Book): Boolean {
        val view = this.view
        var selected = false
        if (view != null) {
            if (view.viewModel.selectedBooks.contains(book)) {
                view.viewModel.selectedBooks.remove(book)
            } else {
                view.viewModel.selectedBooks.add(book)
                selected = true
            }
        }
        return selected
    }

    /**
     * A pack is expanded into its books, and all of them move from the active shelf to the remote
     * source.
     */
    private fun removeFromShelf(book: Book) {
        moveBooks(if (book is BookPack) book.list else listOf(book), SyncSource.Active, SyncSource.SyncSourceRemote)
    }

    /**
     * A pack falls back to itself when singleBook() is null. Its download is cancelled before the
     * files are removed. The row is refreshed only when removal reports true, found by the
     * original book so a pack row is also found.
     */
    private fun deleteLocalFile(book: Book) {
        val storedBook = book.singleBook() ?: book
        cancelDownload(storedBook)
        if (myBookManager.removeDownloadedFiles(storedBook)) {
            val position = getBookItemPosition(book)
            if (position != null) {
                view?.refreshItem(position)
            }
        }
    }

    /**
     * indexOf uses equality; -1, a missing view or a missing list all become null.
     */
    private fun getBookItemPosition(book: Book): Int? {
        val index = view?.viewModel?.shelfItems?.value?.indexOf(book)
        if (index != null && index > -1) {
            return index
        }
        return null
    }

    /**
     * Offline, an alert is shown and toggleDownloads() pauses all downloads. A book that already
     * has a downloader is not queued a second time.
     */
    private fun downloadBook(book: Book, isAlterEdition: Boolean = false) {
        if (!NetworkUtils.isConnected()) {
            if (Constants.CLIENT_CODE == "NIP") {
                view?.showAlertMessage("Internet connection appears to be offline \n\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e2d\u0e34\u0e19\u0e40\u0e17\u0e2d\u0e23\u0e4c\u0e40\u0e19\u0e47\u0e15\u0e44\u0e14\u0e49")
            } else {
                view?.showAlertMessage("No internet connection. Cannot download this book")
            }

            toggleDownloads()
        }

        // the book is already in the download queue
        if (mebDownloadManager.getDownloaderById(book.bookId) != null) {
            return
        }

        mebDownloadManager.queueBook(book, isAlterEdition)
    }

    private fun onAddToWishListClicked(book: Book) {
        BackgroundScope.safeLaunch {
            val result = followManger.updateBookWishList(book.bookId, true)
            UiScope.safeLaunch {
                // For example, a label "timeout" gives "fail to add <name> to wish list: timeout";
                // no label adds nothing.
                val errorSuffix = result.label?.let { ": $it" } ?: ""
                val message = if (result.enabled) "${book.bookName} is added to wish list"
                    else "fail to add " + book.bookName + " to wish list" + errorSuffix
                view?.showToast(message)
            }
        }
    }

    /**
     * Called without arguments, it pauses everything; resume must be passed as true.
     */
    private fun toggleDownloads(resume: Boolean = false) {
        if (resume) {
            mebDownloadManager.resume()
        } else {
            mebDownloadManager.pauseAll()
        }
    }

    private fun getItemIndex(bookId: Int): Int? {
        val books = view?.viewModel?.shelfItems?.value ?: return null
        return books.indexOfFirst { it.bookId == bookId }
    }

    /**
     * Selecting adds every current row. The flags are set directly to select instead of being
     * recomputed, and the view then marks every row.
     */
    private fun selectAll(select: Boolean) {
        val view = this.view ?: return
        if (select) {
            val books = view.viewModel.shelfItems.value
            if (books != null) {
                view.viewModel.selectedBooks.addAll(books)
            }
        } else {
            view.viewModel.selectedBooks.clear()
        }

        view.viewModel.hasSelection.set(select)
        view.viewModel.isAllSelected.set(select)

        view.setAllItemsSelected(select)
    }

    /**
     * Returns true when it showed a message, so callers stop. A book whose trimmed borrow date
     * passes isValidUri is blocked. A "promotion" expiry gets a dialog that can open the book
     * detail; otherwise the alert text depends on whether this is a membership app, a library app
     * type or neither.
     */
    private fun handleWithBookExpiredDate(book: Book): Boolean {
        val borrowExpiredDate = book.borrowExpiredDate ?: return false
        if (!myBookManager.isValidUri(borrowExpiredDate.trim().toString())) {
            return false
        }

        if ("promotion" == book.expireType) {
            view?.showCannotOpenDialog(book) { view?.openBookDetail(book) }
        } else if (Constants.IS_MEMBERSHIP_APP) {
            view?.showAlertMessage("\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22 \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2d\u0e48\u0e32\u0e19\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e44\u0e14\u0e49 \u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01\u0e2d\u0e32\u0e22\u0e38\u0e2a\u0e21\u0e32\u0e0a\u0e34\u0e01\u0e44\u0e14\u0e49\u0e2a\u0e34\u0e49\u0e19\u0e2a\u0e38\u0e14\u0e25\u0e07\u0e41\u0e25\u0e49\u0e27 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e15\u0e48\u0e2d\u0e2d\u0e32\u0e22\u0e38\u0e2a\u0e21\u0e32\u0e0a\u0e34\u0e01\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e40\u0e1b\u0e34\u0e14\u0e2d\u0e48\u0e32\u0e19")
        } else if (Constants.APP_TYPE.contains("library")) {
            view?.showAlertMessage("\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22 \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2d\u0e48\u0e32\u0e19\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e44\u0e14\u0e49 \u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e2b\u0e21\u0e14\u0e2d\u0e32\u0e22\u0e38\u0e41\u0e25\u0e49\u0e27")
        } else {
            view?.showAlertMessage("\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22 \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2d\u0e48\u0e32\u0e19\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e44\u0e14\u0e49 \u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01\u0e23\u0e30\u0e22\u0e30\u0e42\u0e1b\u0e23\u0e42\u0e21\u0e0a\u0e31\u0e19\u0e44\u0e14\u0e49\u0e2a\u0e34\u0e49\u0e19\u0e2a\u0e38\u0e14\u0e25\u0e07\u0e41\u0e25\u0e49\u0e27 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e0b\u0e37\u0e49\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e40\u0e15\u0e47\u0e21\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e40\u0e1b\u0e34\u0e14\u0e2d\u0e48\u0e32\u0e19")
        }
        return true
    }

    /**
     * Old files are removed first, and the chosen file type is stored. The book is read again so
     * the queued copy carries the new entry. Any running download is cancelled before queueing,
     * and the list is redrawn.
     */
    private fun redownload(book: Book, useAlter: Boolean = false) {
        myBookManager.removeDownloadedFiles(book)

        updateFileType(book, if (useAlter) AlterType.ALTER else AlterType.MAIN)

        val refreshBook = myBookManager.getBookAt(book.bookId)
        if (refreshBook != null) {
            cancelDownload(refreshBook)
            downloadBook(refreshBook, true)
        }

        draw()
    }

    /**
     * The repository reports through three callbacks: a failure, a question for the user, or
     * success, which opens the file and ignores the reader type.
     */
    private fun openBook(book: Book, usingAlter: Boolean = false) {
        myBookManager.requestOpenBook(book, usingAlter, { fail: OpenBookFailure ->
            if (fail == BookUnavailable) {
                view?.showMessage("Book currently not support",
                    ResourceUtils.getString(R.string.myshelf_open_book_error_book_not_support))
            } else if (fail == NoConnection) {
                view?.showAlertMessage(ResourceUtils.getString(R.string.myshelf_open_book_error_no_internet))
            } else if (fail is DownloadFailed) {
                view?.showFileCorruptedDialog { redownload(book) }
            }
        }, { action: OpenBookAction ->
            // Each question the manager asks is put to the user; the book opens again after an answer.
            when (action) {
                // Either acceptance opens the book again with usingAlter set to true.
                ConfirmLargeDownload -> view?.showMobileDataWarning { confirmation ->
                    if (confirmation == Accept || confirmation == AcceptThisTime) openBook(book, true)
                }
                ChooseFileType -> view?.showFileTypeDialog { fileType ->
                    myBookManager.getShelfEntry(book.bookId, fileType)
                    openBook(book, usingAlter)
                }
                RedownloadRequired -> view?.showFileCorruptedDialog { redownload(book) }
            }
        }) { _: BookReaderType ->
            view?.openFile(book)
        }
    }

    /**
     * getOrNull turns a stale or out-of-range position into null instead of an exception.
     */
    private fun getAdapterBook(position: Int): Book? {
        return view?.viewModel?.shelfItems?.value?.getOrNull(position)
    }

    /**
     * Works on a flattened copy of the selection. Move uses getCurrentLocation() as its source,
     * Copy starts from All, and Archive and Unarchive move to Inactive or Active. leaveMode runs
     * right away, even before the cloud dialog is answered, which the copied list allows.
     */
    private fun onManageActionSelected(action: ManageBookAction) {
        view?.viewModel?.selectedBooks?.toList()?.flatBookPack()?.let { books ->
            if (action == ManageBookAction.MoveToCloud) {
                showMoveToCloudConfirmation {
                    moveBooks(books, SyncSource.Active, SyncSource.SyncSourceRemote)
                }
            } else if (action is ManageBookAction.MoveAction) {
                val collection = action.collection
                if (collection != null) {
                    moveBooks(books, to = SyncSource.UserCollection(collection.id))
                }
            } else if (action is ManageBookAction.CopyAction) {
                val collection = action.collection
                if (collection != null) {
                    moveBooks(books, SyncSource.All, SyncSource.UserCollection(collection.id))
                }
            } else if (action == ManageBookAction.Archive) {
                moveBooks(books, to = SyncSource.Inactive)
            } else if (action == ManageBookAction.Unarchive) {
                moveBooks(books, to = SyncSource.Active)
            }
            leaveMode()
        }
    }

    /**
     * With no view it returns at once. While not resumed it only records the request; otherwise it
     * builds the rows in the background and sets rows and header on the UI thread.
     */
    private fun draw(resetScroll: Boolean = false, leavePack: Boolean = false) {
        val viewModel = view?.viewModel ?: return

        if (!resumed) {
            // For example, draw(true, false) and then draw(false, true) while paused leave
            // DrawRequest(true, true).
            val resetPending = resetScroll || pendingDraw?.resetScroll.orDefault()
            val leavePending = leavePack || pendingDraw?.leavePack.orDefault()
            pendingDraw = DrawRequest(resetPending, leavePending)
            return
        }

        pendingDraw = null
        // The pack is closed before the background work reads focusedPack, so the list is built
        // without it.
        if (leavePack) {
            clearFocusedPack()
        }

        BackgroundScope.safeLaunch {
            // Search text, collection, filter and pack are read once here, so the whole draw uses
            // one consistent set of inputs.
            val keyword = viewModel.searchText.value
            val collection = viewModel.clickEvent.value
            // With no collection chosen, collections are only loaded when there is no search
            // keyword. A Custom collection always loads them so its name can be found for the
            // header. IdleState and EmptyState pass null.
            val collections = if (collection == null) {
                index().takeIf { keyword.isNullOrEmpty() }
            } else if (collection is ContentState.PageState) {
                index()
            } else {
                null
            }
            // Only a PageState collection gives an id, and only when there is no search keyword.
            val collectionId = collection?.takeIf { keyword.isNullOrEmpty() }
                ?.let { (it as? ContentState.PageState)?.pageIndex }
            // Only the EmptyState collection gives the recent-week start key, and only when there
            // is no search keyword.
            val latestReadKey = collection?.takeIf { keyword.isNullOrEmpty() }
                ?.let { if (it == ContentState.EmptyState) BookCollection.getRecentWeekStart() else null }
            // A search ignores the chosen filter.
            val filter = viewModel.selectedItemEvent.value?.takeIf { keyword.isNullOrEmpty() }
            val sortMode = settingManager.currentSortMode
            val focusedPack = viewModel.focusedPack.value
            val books = myBookManager.getBooks()
            val filteredBooks = books.applyFilter(latestReadKey, collectionId, collections, keyword,
                filter, sortMode, focusedPack?.type)

            // Category and type filters keep packs together; state filters such as sample, unread
            // or member list the books singly. A search never groups.
            val groupPacks = if (keyword.isNullOrEmpty()) {
                when (filter?.mode) {
                    FilterMode.CATEGORY, FilterMode.NONE, FilterMode.ALL, FilterMode.BOOK,
                    FilterMode.MAGAZINE, FilterMode.AUDIO_BOOK -> true
                    FilterMode.NON_SAMPLE, FilterMode.SAMPLE, FilterMode.NEW, FilterMode.UNREAD,
                    FilterMode.UNFINISHED_READ, FilterMode.MEMBER -> false
                    null -> true
                }
            } else {
                false
            }

            val displayBooks = if (groupPacks) {
                val grouped = filteredBooks.groupBookToPack()
                // Stored in the fields so that getBookInPack, called next, and later clicks see
                // this draw's packs.
                seriesPacks = grouped.seriesPackMap
                magazinePacks = grouped.magazinePackMap
                val packedBooks = grouped.bookList
                if (focusedPack != null) {
                    // When the open pack no longer exists, getBookInPack returns null and the
                    // grouped shelf is shown instead.
                    getBookInPack(focusedPack, sortMode) ?: packedBooks
                } else {
                    packedBooks
                }
            } else {
                filteredBooks
            }

            UiScope.safeLaunch {
                // The view is read again on the UI thread, since it may have been detached while
                // the list was built.
                val shelfView = view
                if (shelfView != null) {
                    // An empty result is shown as the empty-shelf state only when neither search
                    // nor filter is active. With a keyword or filter, an empty list is still
                    // passed to updateBooks so the list clears.
                    if (displayBooks.isEmpty()) {
                        if (keyword.isNullOrEmpty() && filter == null) {
                            shelfView.setProgressShowing(true)
                        } else {
                            shelfView.setProgressShowing(false)
                            shelfView.updateBooks(displayBooks, resetScroll)
                        }
                    } else {
                        shelfView.setProgressShowing(false)
                        shelfView.updateBooks(displayBooks, resetScroll)
                    }

                    // A completely empty, unfiltered shelf gets the default header with count 0
                    // and stops here.
                    if (displayBooks.isEmpty() && keyword.isNullOrEmpty() && filter == null
                        && collectionId == null && latestReadKey == null) {
                        shelfView.setHeader(ResourceUtils.getString(R.string.mybook_base_header_myshelf_all), 0)
                        return@safeLaunch
                    }

                    val packName = focusedPack?.name
                    val collectionName = if (collection is ContentState.PageState) {
                        collections?.get(collection.pageIndex)?.name
                    } else if (collection == ContentState.IdleState) {
                        ResourceUtils.getString(R.string.all_books_collection_name)
                    } else if (collection == ContentState.EmptyState) {
                        ResourceUtils.getString(R.string.latest_read_collection_name)
                    } else {
                        null
                    }

                    var filterLabel: String? = null
                    val filterType = filter?.mode
                    if (filterType != null) {
                        when (filterType) {
                            FilterMode.ALL, FilterMode.NONE -> Unit
                            // For a category filter, the label is the category value itself
                            // instead of a resource string.
                            FilterMode.CATEGORY -> filterLabel = filter?.value
                            else -> filterLabel = ResourceUtils.getString(filterType.labelResId)
                        }
                    }

                    // Precedence: search keyword, then open pack name, then collection with
                    // filter, collection alone, filter alone, and finally the default header.
                    val header = if (!keyword.isNullOrEmpty()) {
                        ResourceUtils.getFormattedString(R.string.mybook_base_header_search_result, keyword)
                    } else packName ?: if (collectionName != null && filterLabel != null) {
                        ResourceUtils.getFormattedString(R.string.mybook_base_header_collection_filtered,
                            collectionName, filterLabel)
                    } else if (collectionName != null) {
                        ResourceUtils.getFormattedString(R.string.mybook_base_header_collection_all, collectionName)
                    } else if (filterLabel != null) {
                        ResourceUtils.getFormattedString(R.string.mybook_base_header_myshelf_filtered, filterLabel)
                    } else {
                        ResourceUtils.getString(R.string.mybook_base_header_myshelf_all)
                    }

                    // an opened pack also lists the back button item, which is not counted
                    val count = if (focusedPack == null || displayBooks.isNotEmpty()) {
                        // For example, a pack of 4 books shows 5 rows and counts 4. Without a
                        // pack, the count is filteredBooks.size, taken before grouping, so 10
                        // books shown as 3 pack rows still count 10.
                        if (focusedPack != null) displayBooks.size - 1 else filteredBooks.size
                    } else {
                        0
                    }
                    shelfView.setHeader(header, count)
                }
            }
            // Runs on the background thread right after the UI update is posted, so it may happen
            // before the view shows the rows.
            DisplayedBooks.getInstance().update(displayBooks)
        }
    }

    /**
     * An empty or missing pack clears the focus on the UI thread and returns null. Otherwise the
     * pack's books are sorted for its type, and the back-button row is put at index 0.
     */
    private fun getBookInPack(pack: FocusedPack, sortMode: SortMode): List<Book>? {
        val packBooks = when (pack.type) {
            CollectionType.SERIES -> seriesPacks[pack.id]?.bookList
            CollectionType.MAGAZINE -> magazinePacks[pack.id]?.bookList
        }

        if (packBooks.isNullOrEmpty()) {
            UiScope.safeLaunch {
                clearFocusedPack()
            }
            return null
        }

        val books = packBooks.applyFilter(sortMode = sortMode, collectionType = pack.type).toMutableList()
        books.add(0, backButtonBook)
        return books
    }

    /**
     * Only sets the focused pack; the caller's draw shows its contents.
     */
    private fun expandSeries(book: BookPack) {
        val focusedPack = view?.viewModel?.focusedPack ?: return
        focusedPack.value = FocusedPack(book.packType, book.packId, book.bookName)
    }

    /**
     * The texts depend only on the language; onConfirm runs when the user confirms.
     */
    private fun showMoveToCloudConfirmation(onConfirm: () -> Unit) {
        val dialogCancel: String
        val dialogTitle: String
        val dialogConfirm: String
        val dialogMsg: String
        if (LocalizationHelper.getLanguage() == StringResources.THAI) {
            dialogCancel = "\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01"
            dialogTitle = "\u0e22\u0e49\u0e32\u0e22\u0e44\u0e1b\u0e17\u0e35\u0e48\u0e04\u0e25\u0e32\u0e27\u0e14\u0e4c"
            dialogConfirm = "\u0e22\u0e49\u0e32\u0e22\u0e44\u0e1b\u0e17\u0e35\u0e48\u0e04\u0e25\u0e32\u0e27\u0e14\u0e4c"
            dialogMsg = "\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e17\u0e35\u0e48\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e08\u0e30\u0e42\u0e14\u0e19\u0e25\u0e1a\u0e2d\u0e2d\u0e01\u0e08\u0e32\u0e01\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07 \u0e42\u0e14\u0e22\u0e40\u0e25\u0e48\u0e21\u0e17\u0e35\u0e48\u0e44\u0e21\u0e48\u0e43\u0e0a\u0e48\u0e15\u0e31\u0e27\u0e2d\u0e22\u0e48\u0e32\u0e07\u0e08\u0e30\u0e16\u0e39\u0e01\u0e40\u0e01\u0e47\u0e1a\u0e44\u0e27\u0e49\u0e1a\u0e19\u0e04\u0e25\u0e32\u0e27\u0e14\u0e4c \u0e04\u0e38\u0e13\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e19\u0e33\u0e01\u0e25\u0e31\u0e1a\u0e21\u0e32\u0e2d\u0e48\u0e32\u0e19\u0e44\u0e14\u0e49\u0e40\u0e2a\u0e21\u0e2d\u0e08\u0e32\u0e01\u0e40\u0e21\u0e19\u0e39 \u0e21\u0e32\u0e22\u0e04\u0e25\u0e32\u0e27\u0e14\u0e4c"
        } else {
            dialogCancel = "Cancel"
            dialogMsg = "Move to Cloud will delete selected book(s) in this device. You can restore purchased via My Cloud anytime."
            dialogTitle = "Move to Cloud"
            dialogConfirm = "Move to Cloud"
        }

        view?.showConfirmDialog(dialogTitle, dialogMsg, dialogCancel, dialogConfirm, onConfirm)
    }

    /**
     * For example, when alterFileType maps to the chosen format, ALTER is stored; any other
     * format, or a null alterFileType, stores MAIN.
     */
    private fun selectFileType(book: Book, fileType: ContentFormat) {
        val alterFileType = book.alterFileType
        val selectedAlter = (if (alterFileType != null) ContentFormat.fromValue(alterFileType) else null) == fileType
        updateFileType(book, if (selectedAlter) AlterType.ALTER else AlterType.MAIN)
    }

    /**
     * Queues the books, then redraws without resetting the scroll.
     */
    private fun downloadBooks(books: List<Book>) {
        startDownloads(books)

        draw()
    }

    /**
     * The default source is evaluated on each call. An error message is shown as an alert, and
     * success redraws the list.
     */
    private fun moveBooks(books: List<Book>, from: SyncSource? = getCurrentLocation(), to: SyncSource) {
        if (from != null) {
            myBookManager.moveBook(books, from, to, { error: String ->
                view?.showAlertMessage(error)
            }, {
                draw()
            })
        }
    }

    /**
     * Nothing happens when the type is unchanged. Switching from any type other than NONE removes
     * the files first, for example MAIN to ALTER.
     */
    private fun updateFileType(book: Book, type: AlterType) {
        val currentType = AlterType.fromValue(book.isUsingAlter())
        if (currentType != type) {
            if (currentType != AlterType.NONE) {
                myBookManager.removeDownloadedFiles(book)
            }

            myBookManager.setShelfEntry(book.bookId, type)
        }
    }

    /**
     * Offline it behaves like downloadBook: an alert, then all downloads are paused. Books that
     * already have a downloader are left out of the batch.
     */
    private fun startDownloads(books: List<Book>, isAlterEdition: Boolean = false) {
        if (!NetworkUtils.isConnected()) {
            if (Constants.CLIENT_CODE == "NIP") {
                view?.showAlertMessage("Internet connection appears to be offline \n\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e2d\u0e34\u0e19\u0e40\u0e17\u0e2d\u0e23\u0e4c\u0e40\u0e19\u0e47\u0e15\u0e44\u0e14\u0e49")
            } else {
                view?.showAlertMessage("No internet connection. Cannot download this book")
            }

            toggleDownloads()
        }

        // only books that are not queued yet
        mebDownloadManager.queueMultipleDownload(books.filter { mebDownloadManager.getDownloaderById(it.bookId) == null },
            isAlterEdition)
    }

    /**
     * Acts only on a real change: it saves the setting, then updates the view.
     */
    private fun applyShelfViewMode(mode: ViewMode) {
        val viewMode = view?.viewModel?.viewState
        if (viewMode != null && viewMode.value != mode) {
            settingManager.shelfViewMode = mode.data
            viewMode.value = mode
        }
    }

    // The shelf list's rows and its bottom bar, as their bindings and the adapter call this presenter.

    override val callback: Callback? = null

    /**
     * Rebuilt from getMenuItems on each read, so it follows SHOW_ADDITIONAL_MENU.
     */
    override val items: List<BaseMenuItem> get() = getMenuItems()

    override fun containsItem(item: BaseMenuItem?): Boolean = item != null && getMenuItems().contains(item)

    override fun addItemListener(listener: LibraryView) = Unit

    /**
     * A plain draw: no scroll reset, and any open pack stays open.
     */
    override fun load() = draw()

    override fun refresh() = onRefresh()

    /**
     * Hiding and showing reuse the visibility handling, which gates drawing.
     */
    override fun hide() = onVisibilityChanged(false)

    override fun show() = onVisibilityChanged(true)

    override fun clear() = clearSearch()

    override fun release() = detachView()

    /**
     * Also true when no view is attached or no rows have been drawn yet.
     */
    override fun isEmpty(): Boolean = view?.viewModel?.shelfItems?.value.isNullOrEmpty()

    /**
     * true enters edit mode and false leaves it, clearing the selection.
     */
    override fun setSelectable(select: Boolean) = if (select) startEditMode() else cancelEditMode()

    /**
     * The size in MB of the book's downloaded files, which the book's action sheet shows on its
     * delete-file entry.
     */
    override fun getPrice(book: Book): Double = myBookManager.getDownloadedSizeMb(book)

    /**
     * Does nothing; no listener is kept.
     */
    override fun registerListener(listener: DialogActionItem<PriceItem?>?) = Unit

    override fun onActionItemClicked(item: DialogActionItem<BookDetailAction>) = onBookActionSelected(item)

    /**
     * Null for an unknown row or a book with no downloader. The second flag is true for STARTING
     * or RUNNING, the third for PAUSED.
     */
    override fun getDownloadStatus(index: Int): ShelfDownloadStatus? {
        val book = getAdapterBook(index) ?: return null
        val downloader = mebDownloadManager.getDownloaderById(book.bookId) ?: return null
        val state = downloader.state
        return ShelfDownloadStatus(downloader, state == TaskState.STARTING || state == TaskState.RUNNING, state == TaskState.PAUSED)
    }

    override fun getEnabled(): ObservableBoolean? = getEditModeState()

    /**
     * A SortedBookListViewModel row opens its pack directly, without the sync and edit-mode checks
     * of onItemClicked.
     */
    override fun onItemClick(item: BaseLayoutItem) {
        when (item) {
            is MyShelfItemViewModel -> onItemClicked(item)
            is SortedBookListViewModel -> {
                val pack = getAdapterBook(item.index) as? BookPack ?: return
                expandSeries(pack)
                draw(true)
            }
        }
    }

    /**
     * Long clicks on other item types are not consumed.
     */
    override fun onItemLongClick(item: BaseLayoutItem): Boolean =
        (item as? MyShelfItemViewModel)?.let { onItemLongClicked(it) } ?: false

    override fun onActionClick(item: DownloadableShelfItem) {
        (item as? MyShelfItemViewModel)?.let { onDownloadClicked(it) }
    }

    override fun onStatusClick(item: DownloadableShelfItem) {
        (item as? MyShelfItemViewModel)?.let { onCancelDownloadClicked(it) }
    }

    override fun onMenuClick(item: ShelfBookItem) = onMoreClicked(item)

    /**
     * Unlike openBookMenu, it reads the row through getAdapterBook, so a stale index shows
     * nothing.
     */
    override fun onMenuClick(item: BookPackItem) {
        if (myBookManager.isSyncing()) {
            view?.showToast(StringUtils.getLocalizedString(R.string.shelf_sync_in_progress))
            return
        }
        val book = getAdapterBook(item.index) ?: return
        view?.showBookActions(item.index, book)
    }

    /**
     * The item is ignored; this acts as back, and the result is discarded.
     */
    override fun onClickAction(item: BaseLayoutItem) {
        onBackPressed()
    }

    override fun onBackClick() {
        onBackPressed()
    }

    /**
     * Searching and applying both rerun the search-text handling with its debounced redraw.
     */
    override fun onSearchClick(view: View) = onSearchTextChanged()

    override fun onApplyClick() = onSearchTextChanged()

    override fun onFilterClick() {
        // The filter dialog is anchored to the activity's decor view; without an activity, nothing
        // opens.
        val anchor = view?.getActivity()?.window?.decorView ?: return
        onFilterClicked(anchor)
    }

    override fun onRetryClick() = onRefresh()

    override fun onResetClick() = clearSearch()

    override fun onCloseClick() = clearSearch()
}

// The search redraw waits longer on a larger shelf, from 0.1 s up to 1 s.
private fun calculateDrawDelay(bookCount: Int): Long = (bookCount / 10L).coerceIn(100L, 1000L)
