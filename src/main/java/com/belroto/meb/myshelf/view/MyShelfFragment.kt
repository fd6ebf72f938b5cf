/*
 * Shows a shelf of the user's books in a RecyclerView: either the main shelf or a collection
 * shelf, chosen by the optional CollectionNavigationData argument. onCreateView picks and
 * configures the view model, records the analytics screen, creates the DefaultMyShelfPresenter and
 * builds the spacing decorations and the bottom action bar. onViewCreated binds the layouts,
 * subscribes to the view model's LiveData and attaches the presenter last. The presenter then
 * drives the screen through the MyShelfView callbacks: book lists, headers, selection, dialogs and
 * navigation. The parent fragment's toolbar, popup and action bar are updated only when the parent
 * implements the matching host interface.
 */
package com.belroto.meb.myshelf.view

import android.graphics.Point
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.R
import com.belroto.meb.myshelf.navigation.model.CollectionNavigationData
import com.belroto.meb.myshelf.view.dialog.ShelfFilterDialog
import com.belroto.meb.myshelf.view.dialog.managebook.ManageBookDialog
import com.belroto.meb.search.StoreSearchInitialData
import com.belroto.meb.view.dialog.showNoInternetConnectionDialog
import com.belroto.meb.view.dialog.model.UserConfirmation
import com.belroto.meb.view.dialog.showAlertDialog
import com.belroto.meb.view.dialog.showConfirmActionDialog
import com.belroto.meb.view.dialog.showMobileDataWarningDialog
import com.belroto.meb.view.isCreated
import com.belroto.meb.view.observe
import com.belroto.meb.view.observeNotNull
import com.belroto.meb.view.viewModelOfActivity
import unnamed.ActionBarHost
import unnamed.AlertDialogHelper
import unnamed.AnalyticsHelper
import unnamed.AppConfig
import unnamed.BottomActionBarMyShelfBindingBase
import unnamed.BaseMenuItem
import unnamed.BookActionMenus
import unnamed.BookItemViewModel
import unnamed.BookshelfViewModel
import unnamed.MyShelfPresenter
import unnamed.CollapsingAppBarFragment
import unnamed.ManageBookAction
import unnamed.CollectionShelfViewModel
import unnamed.ContentFormat
import unnamed.ContentState
import unnamed.DefaultMyShelfPresenter
import unnamed.FilterMode
import unnamed.ItemList
import unnamed.MyShelfView
import unnamed.ListPopupDialogHost
import unnamed.LocalizedEnumWrapper
import unnamed.LocalizedStringItem
import unnamed.ManageButtonHost
import unnamed.ManagerRegistry
import unnamed.ModeValue
import unnamed.FragmentBaseMyBookBindingBase
import unnamed.MyShelfAdapter
import unnamed.Selectable
import unnamed.Book
import unnamed.SortMode
import unnamed.SpaceItemDecoration
import unnamed.StringUtils
import unnamed.ResourceUtils
import unnamed.ToolbarView
import unnamed.ViewMode
import unnamed.VisibilityAwareFragment
import unnamed.mapToBookDetailInitialData
import unnamed.navigateToBook
import unnamed.navigateToBookDetail
import unnamed.navigateToFacebookShare
import unnamed.navigateToReader
import unnamed.navigateToSeries
import unnamed.navigateToStore
import unnamed.navigateToStoreSearch
import unnamed.resolveContentFormat

/**
 * MyShelfView is the surface the presenter calls back into. ItemList and Selectable let a parent
 * read this screen's menu items and pass back presses to the presenter.
 */
class MyShelfFragment : VisibilityAwareFragment(), MyShelfView, ItemList, Selectable {

    /**
     * Created in onCreateView and attached in onViewCreated, so any lifecycle callback that
     * reaches it before onCreateView throws an uninitialized-property error.
     */
    private lateinit var presenter: MyShelfPresenter
    /**
     * Backed by shelfViewModel, which only setViewModel assigns. On a collection shelf it holds a
     * CollectionShelfViewModel.
     */
    override val viewModel: BookshelfViewModel get() = shelfViewModel
    private lateinit var shelfViewModel: BookshelfViewModel
    private lateinit var binding: FragmentBaseMyBookBindingBase
    private lateinit var listItemDecoration: RecyclerView.ItemDecoration
    /**
     * applyViewMode replaces this for each grid layout. Keeping the field current means the next
     * applyViewMode removes the decoration that is really attached.
     */
    private lateinit var gridItemDecoration: RecyclerView.ItemDecoration
    /**
     * Inflated without a parent. It only appears when updateActionBar hands its root to an
     * ActionBarHost parent.
     */
    private lateinit var bottomActionBarBinding: BottomActionBarMyShelfBindingBase

    companion object {
        /**
         * With null data the bundle stays empty, and onCreateView then opens the main shelf.
         */
        fun newInstance(data: CollectionNavigationData? = null): MyShelfFragment {
            val fragment = MyShelfFragment()
            val arg = Bundle()
            if (data != null)
                arg.putParcelable("arg_collection_data", data)
            fragment.arguments = arg
            return fragment
        }
    }

    /**
     * Despite its name, this returns the view model, not the presenter.
     */
    override fun getPresenter(): BookshelfViewModel {
        return this.viewModel
    }

    override fun getItems(): List<BaseMenuItem> {
        return this.presenter.getMenuItems()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * The presenter is detached before the superclass tears the view down.
     */
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_my_book, container, false)
        // A fragment created without arguments is treated like an empty bundle, which means the
        // main shelf.
        val arg: Bundle = arguments ?: Bundle()
        val collectionNavigationData = arg.getParcelable<CollectionNavigationData>("arg_collection_data")
        // toNavigationTarget yields a ContentState (IdleState, EmptyState or PageState), or null
        // when no collection data was passed.
        val collectionNavigationTarget = collectionNavigationData?.toNavigationTarget()

        // Main shelf: a plain BookshelfViewModel. Its empty state gets the localized title and the
        // clickable store message from buildEmptyMessage.
        if (collectionNavigationTarget == null) {
            setViewModel(viewModelOfActivity(BookshelfViewModel::class.java))
            viewModel.contentNotFoundViewModel.mainMessage.set(StringUtils.getLocalizedString(R.string.empty_shelf_title))
            viewModel.contentNotFoundViewModel.detailMessage.set(buildEmptyMessage())
        } else {
            // The target is stored in clickEvent, which resolveTitle and isManageModeAvailable
            // read later.
            setViewModel(viewModelOfActivity(CollectionShelfViewModel::class))
            viewModel.clickEvent.value = collectionNavigationTarget
            // IdleState and EmptyState reuse the main shelf's empty texts and store link. Any
            // PageState gets collection-specific texts with no link.
            when (collectionNavigationTarget) {
                ContentState.IdleState -> {
                    viewModel.contentNotFoundViewModel.mainMessage.set(StringUtils.getLocalizedString(R.string.empty_shelf_title))
                    viewModel.contentNotFoundViewModel.detailMessage.set(buildEmptyMessage())
                }
                ContentState.EmptyState -> {
                    viewModel.contentNotFoundViewModel.mainMessage.set(StringUtils.getLocalizedString(R.string.empty_shelf_title))
                    viewModel.contentNotFoundViewModel.detailMessage.set(buildEmptyMessage())
                }
                else -> {
                    viewModel.contentNotFoundViewModel.mainMessage.set(StringUtils.getLocalizedString(R.string.empty_shelf_title_collection))
                    viewModel.contentNotFoundViewModel.detailMessage.set(StringUtils.getLocalizedString(R.string.empty_shelf_description_collection))
                }
            }
        }

        // There is no else branch, so this when must cover every ContentState case plus null. Each
        // case maps to its own screen name.
        AnalyticsHelper.trackScreen(this@MyShelfFragment, when (collectionNavigationTarget) {
            ContentState.IdleState -> "Shelf_AllBook"
            ContentState.EmptyState -> "Shelf_RecentReadBook"
            is ContentState.PageState -> "Shelf_Collection"
            null -> "Shelf_Main"
        })
        // The presenter is only built here. It is not connected to this view until attachView in
        // onViewCreated.
        presenter = DefaultMyShelfPresenter()
        listItemDecoration = SpaceItemDecoration(ResourceUtils.getDimension(R.dimen.recycler_item_divider_size).toInt())
        // This three-argument form is replaced in applyViewMode before it is ever added, because
        // the grid branches build their own decoration.
        gridItemDecoration = SpaceItemDecoration(
            (ResourceUtils.getDimension(R.dimen.my_shelf_grid_item_vertical_margin)).toInt()
            , 0
            , (ResourceUtils.getDimension(R.dimen.my_shelf_grid_item_horizontal_margin)).toInt()
        )
        // Inflated with attachToParent false, so container only supplies layout parameters.
        bottomActionBarBinding = DataBindingUtil.inflate(inflater, R.layout.bottom_action_bar_my_shelf, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setView(this)
        binding.setViewModel(viewModel)
        binding.setPresenter(presenter)
        // Without an item animator, selection toggles and notifyItemChanged redraw rows without
        // change animations.
        binding.recyclerView.itemAnimator = null
        bottomActionBarBinding.setViewModel(viewModel)
        bottomActionBarBinding.setPresenter(presenter)

        // Every view-mode change rebuilds the layout manager, the decorations and the adapter from
        // scratch.
        observeNotNull(viewModel.viewState) {
            applyViewMode(it)
        }

        observeNotNull(viewModel.selectionChangedEvent) { presenter.onSelectionChanged() }

        observeNotNull(viewModel.refreshEvent) { presenter.onRefresh() }

        // Until the first viewState arrives there is no adapter, so the books wait in shelfItems.
        // applyViewMode binds them when it creates the adapter.
        observeNotNull(viewModel.shelfItems) {
            (binding.recyclerView.adapter as? MyShelfAdapter)?.let { adapter ->
                bindBooks(adapter, it)
            }
        }

        // The filter counts as applied only when a value is selected and its mode is not
        // FilterMode.ALL. A null selection clears the flag.
        observe(viewModel.selectedItemEvent) { selectedValue ->
            viewModel.filterApplied.set(selectedValue != null && selectedValue.mode != FilterMode.ALL)
        }

        // Attached last, once the bindings and all observers are in place.
        presenter.attachView(this)
    }

    /**
     * Both decorations are removed first, so a mode switch never stacks the old spacing on top of
     * the new one.
     */
    private fun applyViewMode(viewMode: ViewMode) {
        val recyclerView = binding.recyclerView
        recyclerView.removeItemDecoration(listItemDecoration)
        recyclerView.removeItemDecoration(gridItemDecoration)

        val adapter = when (viewMode) {
            ViewMode.GRID -> {
                val viewPortWidth: Float = ResourceUtils.getScreenWidth(recyclerView.context)
                val itemVerticalMargin: Float = ResourceUtils.getDimension(R.dimen.my_shelf_grid_item_vertical_margin)
                val itemHorizontalMargin: Float = ResourceUtils.getDimension(R.dimen.my_shelf_grid_item_horizontal_margin)
                val itemWidth: Float = ResourceUtils.getDimension(R.dimen.my_shelf_grid_item_width)
                // Fits as many columns as the width allows after one leading margin. Example:
                // width 1080, margin 20, item 300 gives 1060/320 = 3.31, so 3 columns. The
                // leftover is then split into spanCount + 1 gaps: (1080 - 900) / 4 = 45.
                val spanCount: Int = ((viewPortWidth - itemHorizontalMargin) / (itemWidth + itemHorizontalMargin)).toInt()
                val extraSpace: Int = ((viewPortWidth - (itemWidth * spanCount)) / (spanCount + 1)).toInt()
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
                gridItemDecoration = SpaceItemDecoration(itemVerticalMargin.toInt(), 0, extraSpace)
                // The left padding equals the computed gap, so the first column is inset like the
                // gaps between columns. The bottom padding keeps the last row clear of overlays.
                recyclerView.setPadding(extraSpace, 0, 0, ResourceUtils.getDimension(R.dimen.base_my_book_recycler_view_bottom_padding).toInt())
                recyclerView.addItemDecoration(gridItemDecoration)
                MyShelfAdapter(ViewMode.GRID, presenter, recyclerView.resources)
            }
            ViewMode.LARGE_COVER -> {
                val viewPortWidth: Float = ResourceUtils.getScreenWidth(recyclerView.context)
                val itemHorizontalMargin: Float = ResourceUtils.getDimension(R.dimen.my_shelf_grid_item_horizontal_margin)
                val itemVerticalMargin: Float = ResourceUtils.getDimension(R.dimen.my_shelf_grid_large_cover_item_vertical_margin)
                val spacingBetweenCovers: Float = ResourceUtils.getDimension(R.dimen.my_shelf_grid_large_cover_item_horizontal_margin)
                val actualItemWidth: Float = ResourceUtils.getDimension(R.dimen.my_shelf_grid_item_width)
                val coverInset: Float = ResourceUtils.getDimension(R.dimen.my_shelf_grid_item_cover_book_pack_inset)
                // Large covers use one column fewer than the grid would fit, so each cover grows
                // wider. It never drops below one column, because GridLayoutManager rejects a
                // span count below one.
                val spanCount: Int = (((viewPortWidth - itemHorizontalMargin) / (actualItemWidth + itemHorizontalMargin)).toInt() - 1).coerceAtLeast(1)
                val itemCoverWidth: Float = ResourceUtils.getDimension(R.dimen.my_shelf_grid_item_cover_width)
                val itemCoverHeight: Float = ResourceUtils.getDimension(R.dimen.my_shelf_grid_item_cover_height)
                // The width left after spanCount + 1 gaps is shared evenly among the columns.
                // Example: width 1080, 2 columns, spacing 30 gives (1080 - 90) / 2 = 495.
                val itemWidth: Float = (viewPortWidth - ((spanCount + 1) * spacingBetweenCovers)) / spanCount
                // The cover image loses the inset on both sides. With inset 10, a 495-wide cell
                // leaves 475 for the image.
                val itemInnerWidth: Float = itemWidth - (coverInset * 2)
                val imageWidth: Float = itemInnerWidth
                // Image height and cell height both keep the cover's aspect ratio. With a 300x450
                // cover, a 475-wide image is 712.5 tall, truncated to 712. A 495-wide cell is
                // 742.5, truncated to 742.
                val imageHeight: Float = (itemInnerWidth * itemCoverHeight) / itemCoverWidth
                val itemHeight: Float = (itemCoverHeight * itemWidth) / itemCoverWidth
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
                gridItemDecoration = SpaceItemDecoration(itemVerticalMargin.toInt(), 0, spacingBetweenCovers.toInt())
                recyclerView.setPadding(spacingBetweenCovers.toInt(), 0, 0, ResourceUtils.getDimension(R.dimen.base_my_book_recycler_view_bottom_padding).toInt())
                recyclerView.addItemDecoration(gridItemDecoration)
                // Only LARGE_COVER passes explicit sizes: the image size, then the cell size, each
                // as width and height.
                MyShelfAdapter(ViewMode.LARGE_COVER, presenter, recyclerView.resources, Point(imageWidth.toInt(), imageHeight.toInt()), Point(itemWidth.toInt(), itemHeight.toInt()))
            }
            else -> {
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, StringUtils.orElse(StringUtils.orElse(ResourceUtils.getListSpanCount(), 2), 1))
                // List mode uses the fixed listItemDecoration from onCreateView and no left
                // padding, only the shared bottom padding.
                recyclerView.setPadding(0, 0, 0, ResourceUtils.getDimension(R.dimen.base_my_book_recycler_view_bottom_padding).toInt())
                recyclerView.addItemDecoration(listItemDecoration)
                MyShelfAdapter(ViewMode.LIST, presenter, recyclerView.resources)
            }
        }
        // Books are bound before the adapter is attached, so its first layout already has content.
        // If nothing has loaded yet, an empty list is bound.
        bindBooks(adapter, viewModel.shelfItems.value ?: emptyList())
        recyclerView.adapter = adapter
    }

    private fun bindBooks(adapter: MyShelfAdapter, books: List<Book>) {
        // toList passes a snapshot of selectedBooks, so later changes to the selection do not
        // alter what the adapter received. Items are always submitted as selectable.
        adapter.submitBooks(books, hasSnackbar = viewModel.snackbarEvent.value != null, isSelectable = true, selectedItems = viewModel.selectedBooks.toList())
    }

    /**
     * Must run before anything reads viewModel. onCreateView calls it on both the main and the
     * collection path.
     */
    fun setViewModel(viewModel: BookshelfViewModel) {
        this.shelfViewModel = viewModel
    }

    /**
     * Setting shelfItems triggers the observer, but that observer does nothing without an adapter.
     * In that case the adapter is built here from the current viewState, if one exists.
     * LiveData.setValue requires the main thread.
     */
    override fun updateBooks(bookList: List<Book>, scrollToTop: Boolean) {
        viewModel.shelfItems.value = bookList
        if (binding.recyclerView.adapter == null)
            viewModel.viewState.value?.let { applyViewMode(it) }
        if (scrollToTop)
            binding.recyclerView.scrollToPosition(0)
    }

    /**
     * The presenter hears of the visibility change before the superclass handles it.
     */
    override fun setUserVisible(isVisible: Boolean) {
        presenter.onVisibilityChanged(isVisible)
        super.setUserVisible(isVisible)
    }

    /**
     * Only items that are BookItemViewModel have a selected flag to set. Other items are skipped,
     * and the bound views update through the observable.
     */
    override fun setAllItemsSelected(selected: Boolean) {
        (binding.recyclerView.adapter as? MyShelfAdapter)?.items?.forEach {
            (it as? BookItemViewModel)?.selected?.set(selected)
        }
    }

    /**
     * An out-of-range position yields null from getOrNull, and nothing changes.
     */
    override fun setBookFlag(position: Int, selected: Boolean) {
        val recyclerView = binding.recyclerView
        val adapter = recyclerView.adapter as? MyShelfAdapter
        val item = adapter?.items?.getOrNull(position)
        (item as? BookItemViewModel)?.selected?.set(selected)
    }

    /**
     * With no adapter attached, nothing is redrawn.
     */
    override fun refreshItem(position: Int) {
        val recyclerView = binding.recyclerView
        recyclerView.adapter?.let { adapter ->
            adapter.notifyItemChanged(position)
        }
    }

    override fun setPosition(requiredSize: Double, availableSize: Double) {
        // Both sizes are in MB and are formatted to two decimal places with
        // StringUtils.formatDecimal.
        showMessage("Insufficient Storage", "available ${StringUtils.formatDecimal(availableSize, 2)} MB, require ${StringUtils.formatDecimal(requiredSize, 2)} MB.")
    }

    /**
     * Each read calls presenter.onBackPressed, so reading this property runs the presenter's back
     * handling.
     */
    override val isSelected: Boolean get() {
        return presenter.onBackPressed()
    }

    override fun setProgressShowing(loading: Boolean) {
        viewModel.contentNotFoundViewModel.isShowing.set(loading)
    }

    override fun setHeader(header: String, total: Int) {
        viewModel.headerTitle.set(header)
        // The total is inserted as a string argument into the mybook_base_header_total_amount
        // resource.
        viewModel.headerTotalAmount.set(ResourceUtils.getFormattedString(R.string.mybook_base_header_total_amount, arrayOf(total.toString())))
    }

    override fun showBookActions(position: Int, book: Book) {
        // Reserved book ids get no action menu
        if (book.bookId == Book.BOOK_BACKBUTTON_ID || book.bookId == Book.BOOK_BOTTOM_ROW_MARGIN_ID)
            return

        val dialog = BookActionMenus.createDialog(position, book, presenter)
        // showNow runs the transaction right away. Without a fragment manager, the method returns
        // and nothing is shown.
        dialog.showNow(fragmentManager ?: return, "dialog_select_book_action")
    }

    override fun showManageBookDialog(onActionSelected: (ManageBookAction) -> Unit) {
        ManageBookDialog(presenter.getCurrentLocation(), ManagerRegistry.getCollectionManager()).show(fragmentManager, "dialog_manage_book", onActionSelected)
    }

    override fun onMenuItemSelected(menuItem: BaseMenuItem): Boolean {
        return this.presenter.onMenuItemSelected(menuItem)
    }

    /**
     * The popup is placed against anchor. Without a context, nothing is shown and the callback
     * never fires.
     */
    override fun showFilterDialog(anchor: View, filterModeList: List<FilterMode>, categoryNameList: List<String>, selectedCategoryName: String?, onFilterSelected: (ModeValue) -> Unit) {
        val listener = FilterSelectedListenerImpl(onFilterSelected)
        context?.let { context ->
            ShelfFilterDialog(context).apply {
                setFilterOptions(filterModeList, categoryNameList, selectedCategoryName, listener)
                showFromView(anchor)
            }
        }
    }

    /**
     * Lists every SortMode in declaration order. If the parent is not a ListPopupDialogHost,
     * nothing is shown. The callback casts the picked value back to SortMode.
     */
    override fun showSortDialog(currentSelectedMode: SortMode, onSortModeSelected: (SortMode) -> Unit) {
        (parentFragment as? ListPopupDialogHost)?.showListPopUpDialog(SortMode.values().map { LocalizedStringItem(it) }, LocalizedStringItem(currentSelectedMode), SortModeSelectedCallback { onSortModeSelected(it as SortMode) })
    }

    /**
     * The three modes appear in a fixed order (GRID, LIST, LARGE_COVER), and the choice is cast
     * back to ViewMode.
     */
    override fun showViewModeDialog(currentSelectedMode: ViewMode, onModeSelected: (ViewMode) -> Unit) {
        (parentFragment as? ListPopupDialogHost)?.showListPopUpDialog(
            listOf(
                LocalizedEnumWrapper(ViewMode.GRID),
                LocalizedEnumWrapper(ViewMode.LIST),
                LocalizedEnumWrapper(ViewMode.LARGE_COVER)
            ),
            LocalizedEnumWrapper(currentSelectedMode),
            ViewModeSelectedCallback { onModeSelected(it as ViewMode) }
        )
    }

    override fun showConfirmDialog(title: String, message: String, cancelLabel: String, confirmLabel: String, onConfirmed: () -> Unit) {
        context?.showConfirmActionDialog(title, message, cancelLabel, confirmLabel, onConfirmed)
    }

    override fun showAlertMessage(message: String) {
        AlertDialogHelper.showAlert(message, context)
    }

    /**
     * The message is passed to the parent's showLoading with true. Nothing happens unless the
     * parent is a CollapsingAppBarFragment.
     */
    override fun showErrorInParent(message: String) {
        (parentFragment as? CollapsingAppBarFragment)?.showLoading(true, message)
    }

    override fun openBookDetail(book: Book) {
        navigateToBook(book.bookId, book.bookName, book.publisherId)
    }

    override fun openBookInfo(book: Book) {
        navigateToBookDetail(book.mapToBookDetailInitialData(context = context))
    }

    override fun searchAuthor(book: Book) {
        // Opens a store search on the book's author name.
        navigateToStoreSearch(StoreSearchInitialData("authorName", book.author, false, true))
    }

    override fun openSeries(book: Book) {
        navigateToSeries(book.seriesName, book.seriesId, false)
    }

    override fun shareOnFacebook(book: Book) {
        // The share link is SHARE_URL with the book id appended. It is built only when
        // AlertDialogHelper reports the device online.
        if (AlertDialogHelper.isOnline(context)) {
            navigateToFacebookShare(AppConfig.SHARE_URL + book.bookId, book.bookId, book.bookName)
        }
        else showAlertMessage("No internet connection. Cannot connect to Facebook")
    }

    override fun showMobileDataWarning(onConfirmed: (UserConfirmation) -> Unit) {
        fragmentManager?.showMobileDataWarningDialog(onConfirmed)
    }

    override fun openFile(book: Book) {
        // A book with no file type, or one that resolveContentFormat cannot map, is not opened.
        val contentFormat = book.usingFileType?.resolveContentFormat()
        if (contentFormat != null)
            navigateToReader(contentFormat, book.bookId, hasStruct = book.isHasStruct, hasToc = book.isHasToc)
    }

    override fun showFileCorruptedDialog(onConfirmed: () -> Unit) {
        context?.let {
            showAlertDialog(
                it,
                title = "File Corrupted",
                message = "please re-download.\n\nไฟล์มีปัญหา กรุณาดาวน์โหลดใหม่",
                hintOfNegativeBtn = "Cancel",
                hintOfPositiveBtn = "Re-download",
                onPositiveBtnClicked = onConfirmed
            )
        }
    }

    /**
     * The negative button picks pdf and the positive button picks epub. Each callback converts its
     * value with ContentFormat.fromValue before passing it on.
     */
    override fun showFileTypeDialog(onFileTypeSelected: (ContentFormat) -> Unit) {
        context?.let {
            showAlertDialog(
                it,
                message = "Do you want to read in pdf or epub format?\n\nคุณต้องการอ่านไฟล์แบบ pdf หรือ epub\n(epub จะเป็นไฟล์ที่ปรับขนาดอักษรได้ เหมาะกับมือถือ)",
                isBold = true,
                hintOfNegativeBtn = "pdf",
                onNegativeBtnClicked = PdfFilterCallback { onFileTypeSelected(ContentFormat.fromValue(it.value)) },
                hintOfPositiveBtn = "epub",
                onPositiveBtnClicked = EpubFilterCallback { onFileTypeSelected(ContentFormat.fromValue(it.value)) }
            )
        }
    }

    /**
     * Only the positive button has an action. Cancel just closes the dialog.
     */
    override fun showCannotOpenDialog(book: Book, onBuyButtonClicked: () -> Unit) {
        context?.let {
            showAlertDialog(it, "Cannot Open Book",
                "ไม่สามารถเปิดหนังสือได้ เนื่องจากระยะโปรโมชันได้สิ้นสุดลงแล้ว กรุณาซื้อเล่มเต็มเพื่อเปิดอ่าน",
                hintOfNegativeBtn = "Cancel",
                hintOfPositiveBtn = "Buy this Book",
                onPositiveBtnClicked = NoArgCallbackWrapper(onBuyButtonClicked))
        }
    }

    override fun showMessage(title: String, message: String) {
        context?.let {
            showAlertDialog(
                it,
                title,
                message,
                true
            )
        }
    }

    override fun showNoInternetDialog() {
        context?.let {
            showNoInternetConnectionDialog(it)
        }
    }

    override fun showToast(message: String) {
        AlertDialogHelper.showToast(message, context)
    }

    /**
     * The second part is coloured with the theme link colour and made clickable to open the store.
     * Both spans cover part1.length up to the combined length; for parts of 3 and 5 characters
     * that is 3 to 8. It reads binding, so it can only run after inflation.
     */
    fun buildEmptyMessage(): CharSequence {
        val part1 = StringUtils.getLocalizedString(R.string.empty_shelf_description_first)
        val part2 = StringUtils.getLocalizedString(R.string.empty_shelf_description_second)

        return SpannableString(part1 + part2).apply {
            setSpan(ForegroundColorSpan(ResourceUtils.getThemeColor(R.attr.app_theme_link_color)), part1.length, part1.length + part2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    this@MyShelfFragment.navigateToStore()
                }
            }, part1.length, part1.length + part2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val notFoundTitle = binding.emptyContent
                .findViewById<View>(R.id.emptyLayout)
                .findViewById<TextView>(R.id.not_found_title)
            // Clickable spans receive taps only when the TextView has LinkMovementMethod.
            notFoundTitle.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * The bottom bar is shown only when canGoBack is false, for example in manage mode. Otherwise
     * it is cleared. notifyActiveState runs even when the parent is not an ActionBarHost.
     */
    override fun updateActionBar() {
        val actionbarHost = parentFragment as? ActionBarHost
        if (actionbarHost != null) {
            if (canGoBack())
            {
                actionbarHost.setBottomActionBar(null)
            }
            else
            {
                actionbarHost.setBottomActionBar(bottomActionBarBinding.root)
            }
        }
        notifyActiveState()
    }

    /**
     * Refreshes the parent's chrome for each interface it implements. The manage button label is
     * shown only in manage mode, and the popup cannot be cancelled while manage mode is on.
     */
    override fun hideDialog() {
        (parentFragment as? ToolbarView)?.let {
            it.setTitle(resolveTitle())
            it.setLoading(isManageModeAvailable())
        }
        (parentFragment as? ManageButtonHost)?.let {
            val manageTitle = if (viewModel.manageMode.get()) {
                ResourceUtils.getString(R.string.myshelf_manage_button_label)
            }
            else null
            it.setManageButtonLabel(manageTitle)
        }
        (parentFragment as? ListPopupDialogHost)?.let {
            it.setItems(getItems())
            it.setCancelable(!viewModel.manageMode.get())
        }
    }

    override fun canGoBack(): Boolean {
        // False both before the view is created and while manage mode is on.
        return isCreated && !viewModel.manageMode.get()
    }

    /**
     * Priority: manage mode first, then the app name for the main shelf (null target), then a name
     * for the target. A collection whose index findCollection cannot resolve falls back to
     * "Collection".
     */
    fun resolveTitle(): String {
        val nav = viewModel.clickEvent.value
        val isManageMode = viewModel.manageMode.get()

        return if (isManageMode) {
            ResourceUtils.getString(R.string.myshelf_manage_button_label)
        } else if (nav == null) {
            ResourceUtils.getString(R.string.app_name)
        } else {
            when (nav) {
                is ContentState.PageState -> ManagerRegistry.getCollectionManager().findCollection(nav.pageIndex)?.name ?: "Collection"
                ContentState.IdleState -> getString(R.string.all_books_collection_name)
                ContentState.EmptyState -> getString(R.string.latest_read_collection_name)
            }
        }
    }

    /**
     * True only on a collection shelf while manage mode is off.
     */
    fun isManageModeAvailable(): Boolean {
        val nav = viewModel.clickEvent.value
        val isManageMode = viewModel.manageMode.get()

        return nav != null && !isManageMode
    }
}
