/*
 * Shows the store's detail page for one book, built from the parcelable argument that newInstance
 * places in the fragment's arguments. onCreateView first creates the binding, presenter, adapter
 * and the two comment and dialog helpers, then wires the views. Every IBookDetailView call the
 * presenter makes is forwarded to the nested BookDetailView, which holds a back-reference to this
 * fragment and reaches its binding, presenter, dialog and helpers through it. Data flows back the
 * other way: scroll positions go to the presenter, and changes on the presenter's view model push
 * a fresh item list into the adapter. Loading starts once the view exists, either at once or each
 * time a parent pager host reports that scrolling is idle.
 */
package com.belroto.meb.store.bookdetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.R
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.search.StoreSearchInitialData
import com.belroto.meb.store.buybook.BuyBookView
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.FragmentExtension
import com.belroto.meb.view.ThemeBindingHelper
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import unnamed.ActionButtonItem
import unnamed.ActionView
import unnamed.AlertDialogHelper
import unnamed.ScreenViewTracker
import unnamed.AppConfig
import unnamed.BaseMenuItem
import unnamed.Book
import unnamed.BookBuyViewModel
import unnamed.FragmentBookDetailRootLayoutBinding
import unnamed.BookDetailPair
import unnamed.LoadableItemListViewModel
import unnamed.BookDetailViewPagerHost
import unnamed.BookSubscription
import unnamed.CacheCondition
import unnamed.CommentActionDelegate
import unnamed.CommentItemModel
import unnamed.CommentViewModel
import unnamed.ContentFormat
import unnamed.ContentType
import unnamed.CommentDialogController
import unnamed.FollowAuthorViewModel
import unnamed.GlobalVariables
import unnamed.LoadingViewModel
import unnamed.DialogItemViewModel
import unnamed.OptionMenuHandler
import unnamed.PageCacheType
import unnamed.PagerEntry
import unnamed.PickedCommentCacheItemViewModel
import unnamed.PreferenceStore
import unnamed.ResourceUtils
import unnamed.ScreenContract
import unnamed.AnalyticsHelper
import unnamed.SearchSuggestion
import unnamed.SingleChoiceDialog
import unnamed.MultiOptionMenuFactory
import unnamed.StoreCacheType
import unnamed.StringUtils
import unnamed.TitleDialogFragment
import unnamed.TitledListable
import unnamed.ViewUtils
import unnamed.navigateToBookDetail
import unnamed.navigateToBookDetailSummary
import unnamed.navigateToCacheCategoryPage
import unnamed.navigateToCachePage
import unnamed.navigateToMagazinePage
import unnamed.navigateToSearchPage
import unnamed.navigateToSeriesPage
import unnamed.navigateToShareFaceBook
import unnamed.navigateToZoomActivity

/**
 * Book detail screen. View calls from the presenter are delegated to [BookDetailView].
 */
class BookDetailMainFragment : Fragment(), IBookDetailView, OptionMenuHandler {
  /**
   * Null until setupBinding runs in onCreateView; every use goes through a safe call, so code that
   * runs before that silently does nothing.
   */
  internal var binding: FragmentBookDetailRootLayoutBinding? = null
  /**
   * Holds the follow dialog that BookDetailView.showFollowDialog builds, so that
   * dismissFollowDialog can close that same instance later.
   */
  internal var dialog: TitleDialogFragment? = null
  internal var adapter: BookDetailRecyclerViewAdapter? = null
  /**
   * A new BookDetailPresenterImpl is created on each setupBinding call, so each view creation gets
   * a new presenter, adapter binding and helper wiring.
   */
  internal var presenter: IBookDetailPresenter? = null
  /**
   * Must be declared above the init block: Kotlin runs property initializers and init blocks in
   * textual order, so a later declaration would still be null when setHostFragment uses it.
   */
  private val bookDetailView: BookDetailView = BookDetailView()

  init {
    // Gives BookDetailView its back-reference; every navigation and dialog method in that class is
    // a no-op while hostFragment is null.
    setHostFragment(this)
  }

  /**
   * Read once on first access and then cached; the !! throws if the fragment was created without
   * arguments, which newInstance prevents by storing the data under the same "initialData" key.
   */
  internal val argInitialData by lazy { arguments!!.getParcelable<BookDetailInitialData>("initialData") }

  /**
   * Bound to the presenter and fragment manager in setupBinding and unbound in releaseHelpers;
   * BookDetailView routes the write-comment dialog through it.
   */
  internal val dialogHelper = CommentDialogController()
  /**
   * Attached in setupBinding and detached in releaseHelpers; BookDetailView hands comment clicks,
   * long clicks and view clicks to it.
   */
  internal val commentHelper = CommentActionDelegate()

  companion object Factory {
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment [BookDetailMainFragment].
     */
    fun newInstance(data: BookDetailInitialData): BookDetailMainFragment {
      // Building through this factory is the only shown way to get the "initialData" argument that
      // argInitialData and onCreateView require.
      val fragment = BookDetailMainFragment()
      val args = Bundle()
      args.putParcelable("initialData", data)
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    // Must run before setupViews, because setupViews reads presenter and adapter, and with either
    // still null it would skip the view-model callback and attach no adapter.
    setupBinding(container)

    setupViews()
    // The screen name joins a fixed prefix with the book id, so a book with id 42 is tracked as
    // "BookDetail_42".
    AnalyticsHelper.trackScreen(this, "BookDetail_" + argInitialData!!.bookId)
    return binding?.root
  }

  fun setupViews() {
    // Inside a pager host the root view drops its window insets; standalone, only tablets get a
    // top padding equal to the status bar height plus the theme's window background.
    if (parentFragment is BookDetailViewPagerHost) {
      binding?.root?.let { view ->
        ViewUtils.clearViewInsets(view)
      }
    } else {
      if (ResourceUtils.isTablet(requireContext())) {
        binding?.root?.let { view ->
          view.setPadding(0, ResourceUtils.getStatusBarHeight(view.context), 0, 0)
          applyWindowBackground(view)
        }
      }
    }

    presenter?.let { currentPresenter ->
      currentPresenter.bookDetailViewModel?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
          sender as LoadableItemListViewModel
          adapter?.let {
            it.updateItemWithDiffCallback(presenter?.bookDetailViewModel?.itemList.orEmpty())
          }
        }
      })
    }

    binding?.let { binding ->
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // clipToOutline exists only from Lollipop on, so older devices keep an unclipped
        // container.
        binding.container.clipToOutline = true
      }

      binding.recyclerView?.let { view ->
        view.adapter = adapter

        // A vertical, non-reversed list.
        view.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // With no item animator, diff-driven updates from the view-model callback replace rows
        // without change animations.
        view.itemAnimator = null

        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
          // Starting at -1, which no real position can equal, makes the first onScrolled report
          // both positions.
          private var lastFirst = -1
          private var lastLast = -1

          override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.layoutManager
            if (layoutManager !is LinearLayoutManager) {
              return
            }

            // For example, a first scroll showing rows 0 to 4 reports 0 and 4; a later scroll
            // showing rows 1 to 4 reports only the new first position 1.
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            // The first visible position goes to onFirstVisiblePositionChanged and the last to
            // onLastVisiblePositionChanged; both keep their own remembered value, so one can
            // fire without the other.
            if (first != lastFirst) {
              lastFirst = first
              presenter?.onFirstVisiblePositionChanged(first)
            }

            if (last != lastLast) {
              lastLast = last
              presenter?.onLastVisiblePositionChanged(last)
            }
          }
        })
      }

      // Handing the presenter and view model to the binding lets the layout bind its click
      // handlers and data directly.
      binding.presenter = presenter
      binding.viewModel = presenter?.bookDetailViewModel
    }
  }

  fun applyWindowBackground(view: View) {
    view.background = ThemeBindingHelper.windowBackground()
  }

  fun releaseHelpers() {
    dialogHelper.unbind()
    commentHelper.detach()
  }

  override fun onDestroyView() {
    presenter?.onResume()
    // Undoes the bind and attach done in setupBinding, so the helpers drop the presenter and
    // fragment references when the view goes away.
    releaseHelpers()
    super.onDestroyView()
  }

  override fun onPause() {
    // Pauses the queue on bookDetailView while the fragment is paused; onResume clears the flag
    // again.
    setPaused(true)
    super.onPause()
  }

  override fun onResume() {
    setPaused(false)
    super.onResume()
  }

  fun setPaused(paused: Boolean) {
    bookDetailView.setQueuePaused(paused)
  }

  override fun onStart() {
    // Screen view tracking is tied to the activity between onStart and onStop.
    ScreenViewTracker.getInstance().startTracking(activity)
    super.onStart()
  }

  override fun onStop() {
    ScreenViewTracker.getInstance().stopTracking(activity)
    // The presenter is told about onStop here before the framework's own onStop runs.
    presenter?.onStop()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter?.onClickWishlist()

    // Called after the view exists because the pager-host branch observes with viewLifecycleOwner,
    // which is only available once a view has been created.
    observeScrollIdle()
  }

  fun observeScrollIdle() {
    // Inside a pager host, refresh only once the host reports an idle scroll state.
    val parent = parentFragment
    // LiveData also delivers the value it already holds when the observer becomes active, so a
    // stored true triggers a refresh at once; every later true triggers another refresh.
    if (parent is BookDetailViewPagerHost) {
      // The observer is bound to this fragment's view lifecycle, so it stops delivering once the
      // view is destroyed.
      FragmentExtension.viewModelOfFragment(parent, LoadingViewModel::class.java).loading
          .observe(viewLifecycleOwner, Observer<Boolean> { isScrollIdle ->
            if (isScrollIdle) {
              presenter?.refresh()
            }
          })
    } else {
      // Without a pager host there is no scroll state to wait for, so loading starts immediately.
      presenter?.refresh()
    }
  }

  override fun notifyLogoutSuccess(manual: Boolean) {
    // From here on, each IBookDetailView method only forwards to bookDetailView; those that
    // BookDetailView does not override fall through to its BuyBookView base.
    bookDetailView.notifyLogoutSuccess(manual)
  }

  override fun onClickBookCover(url: String?) {
    bookDetailView.onClickBookCover(url)
  }

  override fun openBook(book: Book) {
    bookDetailView.openBook(book)
  }

  override fun showMessageAndOpenBook(title: String, message: String, book: Book?,
      screenContract: ScreenContract?) {
    bookDetailView.showMessageAndOpenBook(title, message, book, screenContract)
  }

  override fun showAlreadyHaveSomeInPackageDialog(onConfirmed: () -> Unit) {
    bookDetailView.showAlreadyHaveSomeInPackageDialog(onConfirmed)
  }

  override fun showProgress() {
    bookDetailView.showProgress()
  }

  override fun hideProgress() {
    bookDetailView.hideProgress()
  }

  override fun openShareUrl(url: String) {
    bookDetailView.openShareUrl(url)
  }

  override fun onTextSubmitted(message: String) {
    bookDetailView.onTextSubmitted(message)
  }

  override fun openSeriesPage(seriesId: Int, seriesName: String) {
    bookDetailView.openSeriesPage(seriesId, seriesName)
  }

  override fun openCategoryPage(categoryId: Int, categoryName: String) {
    bookDetailView.openCategoryPage(categoryId, categoryName)
  }

  override fun openSeriesPage(seriesId: Int, seriesName: String, isMagazineType: Boolean) {
    bookDetailView.openSeriesPage(seriesId, seriesName, isMagazineType)
  }

  override fun showEmptyState() {
    bookDetailView.showEmptyState()
  }

  override fun hideEmptyState() {
    bookDetailView.hideEmptyState()
  }

  override fun showRetry() {
    bookDetailView.showRetry()
  }

  override fun hideRetry() {
    bookDetailView.hideRetry()
  }

  override fun dismissPromptDialog() {
    bookDetailView.dismissPromptDialog()
  }

  override fun dismissFlexiblePriceDialog() {
    bookDetailView.dismissFlexiblePriceDialog()
  }

  override fun showFilters() {
    bookDetailView.showFilters()
  }

  override fun showLoginRequiredDialog() {
    bookDetailView.showLoginRequiredDialog()
  }

  override fun dismissAlertDialog() {
    bookDetailView.dismissAlertDialog()
  }

  override fun showLoadingDialog() {
    bookDetailView.showLoadingDialog()
  }

  override fun showBookNotFound() {
    bookDetailView.showBookNotFound()
  }

  override fun showBundlePlanNotFound() {
    bookDetailView.showBundlePlanNotFound()
  }

  override fun showKeyboard() {
    bookDetailView.showKeyboard()
  }

  override fun openCheckoutPage() {
    bookDetailView.openCheckoutPage()
  }

  override fun setRefreshing(refreshing: Boolean) {
    bookDetailView.setRefreshing(refreshing)
  }

  override fun showSubscriptionNotFound() {
    bookDetailView.showSubscriptionNotFound()
  }

  override fun dismissSubscriptionDialog() {
    bookDetailView.dismissSubscriptionDialog()
  }

  override fun showBooks(bookList: List<Book>, hasMore: Boolean, isEmpty: Boolean) {
    bookDetailView.showBooks(bookList, hasMore, isEmpty)
  }

  override fun onSearchRequested(data: StoreSearchInitialData) {
    bookDetailView.onSearchRequested(data)
  }

  override fun dismissLoadingDialog() {
    bookDetailView.dismissLoadingDialog()
  }

  override fun onInvalidToken() {
    bookDetailView.onInvalidToken()
  }

  override fun openBookDetail(data: BookDetailInitialData) {
    bookDetailView.openBookDetail(data)
  }

  override fun showMenu() {
    bookDetailView.showMenu()
  }

  override fun dismissDialog() {
    bookDetailView.dismissDialog()
  }

  override fun showBuffetNotFound() {
    bookDetailView.showBuffetNotFound()
  }

  override fun dismissFollowDialog() {
    bookDetailView.dismissFollowDialog()
  }

  override fun showNoFreeBookError() {
    bookDetailView.showNoFreeBookError()
  }

  override fun showNotice(message: String) {
    bookDetailView.showNotice(message)
  }

  /**
   * Returns the host fragment's context, which is null once the fragment is detached.
   */
  override fun getViewContext(): Context? {
    return bookDetailView.getViewContext()
  }

  override fun showBookList() {
    bookDetailView.showBookList()
  }

  override fun showPromoCodeNotFound() {
    bookDetailView.showPromoCodeNotFound()
  }

  override fun openPublisherPage(book: Book) {
    bookDetailView.openPublisherPage(book)
  }

  override fun shareOnFacebook(bookName: String, bookId: String) {
    bookDetailView.shareOnFacebook(bookName, bookId)
  }

  override fun onBackPressed() {
    bookDetailView.onBackPressed()
  }

  override fun showWriteCommentDialog(bookId: Int, authorId: Int, dialogViewModel: CommentViewModel) {
    bookDetailView.showWriteCommentDialog(bookId, authorId, dialogViewModel)
  }

  override fun openReader(bookId: Int, type: ContentFormat) {
    bookDetailView.openReader(bookId, type)
  }

  override fun showHeader(viewModel: BookBuyViewModel) {
    bookDetailView.showHeader(viewModel)
  }

  override fun showNotInBundleAlert(bundleName: String) {
    bookDetailView.showNotInBundleAlert(bundleName)
  }

  override fun showFollowDialog(followViewModel: FollowAuthorViewModel?) {
    bookDetailView.showFollowDialog(followViewModel)
  }

  override fun showShareDialog(shareViewModel: SearchSuggestion) {
    bookDetailView.showShareDialog(shareViewModel)
  }

  override fun onItemClick(editComment: TitledListable, dialogViewModel: CommentViewModel) {
    bookDetailView.onItemClick(editComment, dialogViewModel)
  }

  override fun onItemClickWithViews(view: View, comment: TitledListable,
      list: List<DialogItemViewModel>) {
    bookDetailView.onItemClickWithViews(view, comment, list)
  }

  override fun showAlertDialog(message: String) {
    bookDetailView.showAlertDialog(message)
  }

  fun setupBinding(container: ViewGroup?) {
    // The binding is inflated against the container so layout parameters come from the parent.
    binding = FragmentExtension.getBinding(this, R.layout.fragment_book_detail_root_layout, container) as FragmentBookDetailRootLayoutBinding?
    val sharedPreferences = (context ?: GlobalVariables.getAppContext()).getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
    // The presenter gets this fragment as its view, the screen-size flag, the argument data and a
    // preference store over the shared preferences.
    val presenterImpl = BookDetailPresenterImpl(this, isLargeScreen = ResourceUtils.isLargeScreen(),
        initialData = argInitialData, preferenceStore = PreferenceStore(sharedPreferences))
    presenter = presenterImpl
    // Bound to the concrete impl and the current fragment manager; the helper keeps these until
    // releaseHelpers unbinds it.
    dialogHelper.bind(presenterImpl, fragmentManager)
    commentHelper.attach(presenter, this)
    adapter = BookDetailRecyclerViewAdapter(presenter)
  }

  fun setHostFragment(fragment: Fragment) {
    bookDetailView.setFragment(fragment)
  }

  override fun setAdapter(adapter: BindableRecyclerViewAdapter) {
    bookDetailView.setAdapter(adapter)
  }

  override fun canShowItem(menuItem: BaseMenuItem): Boolean {
    // Unlike the other forwards this uses !!, so it throws if a menu asks before onCreateView has
    // created the presenter.
    return presenter!!.canShowItem(menuItem)
  }

  override fun showSubscriptionPackage(book: Book, owned: Boolean,
      subscription: BookSubscription) {
    bookDetailView.showSubscriptionPackage(book, owned, subscription)
  }

  override fun showExtendSubscription(book: Book, subscription: BookSubscription, subsIndex: Int,
      issueLeft: Int) {
    bookDetailView.showExtendSubscription(book, subscription, subsIndex, issueLeft)
  }

  override fun openMyCart() {
    bookDetailView.openMyCart()
  }

  override fun hideProgress2() {
    bookDetailView.hideProgress2()
  }

  override fun onItemLongClick(replyTo: CommentItemModel, dialogViewModel: CommentViewModel) {
    bookDetailView.onItemLongClick(replyTo, dialogViewModel)
  }

  override fun showMobileDataWarning(book: Book, item: ScreenContract) {
    bookDetailView.showMobileDataWarning(book, item)
  }

  override fun showPickedCommentDialog(item: PickedCommentCacheItemViewModel) {
    bookDetailView.showPickedCommentDialog(item)
  }

  override fun showBookPreview(data: BookDetailPair) {
    bookDetailView.showBookPreview(data)
  }

  override fun showSimilarBookDialog(items: List<PagerEntry>, onConfirmed: () -> Unit) {
    bookDetailView.showSimilarBookDialog(items, onConfirmed)
  }

  override fun showItemFlags(book: Book, isFullView: Boolean, isPreview: Boolean) {
    bookDetailView.showItemFlags(book, isFullView, isPreview)
  }

  override fun showAlert(title: String, directUrl: String) {
    bookDetailView.showAlert(title, directUrl)
  }

  override fun showCannotOpenBookDialog(book: Book, adapterItem: ScreenContract) {
    bookDetailView.showCannotOpenBookDialog(book, adapterItem)
  }

  override fun showFlashSaleOutDialog(items: List<IBaseAdapterItemWithDiffCallback>, price: Double,
      onConfirmed: (() -> Unit)?) {
    bookDetailView.showFlashSaleOutDialog(items, price, onConfirmed)
  }

  override fun showMoreMenu(items: List<BaseMenuItem>,
      onMenuClicked: (BaseMenuItem) -> Unit) {
    bookDetailView.showMoreMenu(items, onMenuClicked)
  }

  override fun showReadFormatDialog(book: Book, item: ScreenContract) {
    bookDetailView.showReadFormatDialog(book, item)
  }

  override fun openMagazinePage(magazineName: String, isSubscription: Boolean, mebProduct: Int) {
    bookDetailView.openMagazinePage(magazineName, isSubscription, mebProduct)
  }

  fun <T> showOptionMenu(items: List<T>, selectedItem: T?, onItemSelected: (T) -> Unit) {
    // Returns without showing anything when the fragment is detached or the binding has no option
    // menu button to anchor to.
    val context = context ?: return
    val anchorView = binding?.optionMenuButton ?: return
    val builder = SingleChoiceDialog.Builder<T>(context)
    builder.addModels(items)
    val createMenu = builder.build()
    // The chosen item is passed back through onItemSelected; a null selectedItem leaves the list
    // with no preselection.
    createMenu.listener = ItemCallbackAdapter(onItemSelected)
    selectedItem?.let { createMenu.selectItem(it) }
    createMenu.showFromView(anchorView)
  }

  /**
   * Implements the presenter-facing view calls that need the fragment: navigation, dialogs and
   * toasts all go through hostFragment, so each is a no-op before setFragment has stored it.
   */
  class BookDetailView : BuyBookView(), IBookDetailView {
    var pickedCommentDialog: TitleDialogFragment? = null
    var hostFragment: BookDetailMainFragment? = null

    override fun setFragment(fragment: Fragment) {
      super.setFragment(fragment)
      // The base class gets any Fragment, but only a BookDetailMainFragment is kept as
      // hostFragment, because later calls need its binding, presenter, dialog and helpers.
      if (fragment is BookDetailMainFragment) {
        hostFragment = fragment
      }
    }

    override fun hideProgress2() {
      // Both progress hide calls end in the same hideProgress.
      hideProgress()
    }

    override fun openShareUrl(url: String) {
      // Both the package manager and the context must be available, otherwise the call returns
      // without effect.
      val packageManager = hostFragment?.activity?.packageManager ?: return
      val context = hostFragment?.context ?: return
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
      // When no installed app can handle an ACTION_VIEW for the URL, a short toast is shown
      // instead of starting an activity that would fail.
      if (intent.resolveActivity(packageManager) != null) {
        hostFragment?.startActivity(intent)
      } else {
        Toast.makeText(context, R.string.error_no_app_to_open, Toast.LENGTH_SHORT).show()
      }
    }

    override fun openSeriesPage(seriesId: Int, seriesName: String) {
      hostFragment?.let {
        // This overload always opens the series page as a non-magazine series.
        it.navigateToSeriesPage(seriesName, seriesId, false)
      }
    }

    override fun shareOnFacebook(bookName: String, bookId: String) {
      // Without a connection no navigation happens and an alert dialog with a fixed message is
      // shown instead.
      if (AlertDialogHelper.isConnected(hostFragment?.context)) {
        hostFragment?.let {
          // The share link appends the id to AppConfig.BOOK_SHARE_URL, and toInt throws
          // NumberFormatException unless bookId is an integer string.
          it.navigateToShareFaceBook(AppConfig.BOOK_SHARE_URL + bookId, bookId.toInt(), bookName)
        }
      } else {
        AlertDialogHelper.showAlertDialog(null,
            "No internet connection. Cannot connect to Facebook", hostFragment?.context)
      }
    }

    override fun onItemClick(editComment: TitledListable, dialogViewModel: CommentViewModel) {
      hostFragment?.let {
        it.commentHelper.onItemClick(editComment, dialogViewModel)
      }
    }

    override fun onTextSubmitted(message: String) {
      val dialogBuilder = TitleDialogFragment.Builder()
      dialogBuilder.hideCloseIcon()
      dialogBuilder.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
      dialogBuilder.setData(message, R.layout.dialog_add_and_delete_wish, null)
      val dialog = dialogBuilder.build()
      // If there is no fragment manager the dialog is built but never shown and no delayed task is
      // posted.
      hostFragment?.fragmentManager?.let { fragmentManager ->
        dialog.show(fragmentManager, "")
        // The no-argument Handler uses the current thread's Looper, so DismissRunnable(dialog)
        // runs on that thread 1500 ms after the dialog is shown.
        Handler().postDelayed(DismissRunnable(dialog), 1500)
      }
    }

    override fun dismissFollowDialog() {
      // Only the dialog stored by showFollowDialog is affected; with none stored this does
      // nothing.
      hostFragment?.dialog?.dismiss()
    }

    override fun openPublisherPage(book: Book) {
      hostFragment?.let {
        val title = book.publisherName
        val value = CacheValue.fromString(book.publisherId.toString())
        val cacheType = PageCacheType.PUBLISHER_ID
        val displayMode = CacheCondition.ALL
        // isForKids takes the isFree flag from the screen's argument data, or false when it cannot
        // be read.
        val isForKids = hostFragment?.argInitialData?.isFree ?: false
        // Audio books open the publisher page filtered to audio content and all other books to
        // book content; the page always uses StoreCacheType.TOP_PAID.
        val bookType = if (book.isAudio()) ContentType.AUDIO else ContentType.BOOK
        it.navigateToCachePage(title, value, cacheType, displayMode, isForKids, bookType,
            StoreCacheType.TOP_PAID)
      }
    }

    override fun onItemLongClick(replyTo: CommentItemModel, dialogViewModel: CommentViewModel) {
      hostFragment?.let {
        it.commentHelper.onItemLongClick(replyTo, dialogViewModel)
      }
    }

    override fun showFollowDialog(followViewModel: FollowAuthorViewModel?) {
      hostFragment?.let {
        val builder = TitleDialogFragment.Builder()
        builder.setData(followViewModel, R.layout.dialog_button_follow, hostFragment?.presenter)
        builder.setTitle(StringUtils.getLocalizedString(R.string.follow_text))
        builder.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        builder.enableCancelOnTouchOutside()
        // Stored on the fragment rather than in a local, so that dismissFollowDialog can reach the
        // same dialog later.
        it.dialog = builder.build()
      }
      // With a view model the dialog is also bound to it and the presenter; with null it is shown
      // without that binding.
      if (followViewModel != null) {
        hostFragment?.let {
          val dialog = hostFragment?.dialog
          dialog?.bindTarget(followViewModel, hostFragment?.presenter)
        }
      }

      // The dialog is shown only when the host and its fragment manager are both present.
      hostFragment?.let {
        it.dialog?.let { dialog ->
          hostFragment?.fragmentManager?.let { fragmentManager ->
            dialog.show(fragmentManager, "")
          }
        }
      }
    }

    override fun showShareDialog(shareViewModel: SearchSuggestion) {
      val builder = TitleDialogFragment.Builder()
      builder.setData(shareViewModel, R.layout.dialog_share, hostFragment?.presenter)
      builder.enableCancelOnTouchOutside()
      builder.setTitle(StringUtils.getLocalizedString(R.string.share_shorttext))
      builder.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
      val dialog = builder.build()

      // No fragment manager means the built dialog is dropped without being shown.
      hostFragment?.fragmentManager?.let { fragmentManager ->
        dialog.show(fragmentManager, "")
      }
    }

    override fun showWriteCommentDialog(bookId: Int, authorId: Int, dialogViewModel: CommentViewModel) {
      hostFragment?.let {
        it.dialogHelper.showWriteCommentDialog(bookId, authorId, dialogViewModel)
      }
    }

    override fun onClickBookCover(url: String?) {
      hostFragment?.let {
        it.navigateToZoomActivity(url)
      }
    }

    override fun getViewContext(): Context? {
      return hostFragment?.context
    }

    override fun showAlertDialog(message: String) {
      ResourceUtils.showAlertMessage(message, hostFragment?.activity)
    }

    override fun openCategoryPage(categoryId: Int, categoryName: String) {
      hostFragment?.let {
        val value = CacheValue(categoryId.toString())
        val cacheType = PageCacheType.CATEGORY_ID
        val isForKids = hostFragment?.argInitialData?.isFree ?: false
        it.navigateToCacheCategoryPage(categoryName, value, cacheType, isAddToMyShelfButtonVisible = isForKids)
      }
    }

    override fun onItemClickWithViews(view: View, comment: TitledListable,
        list: List<DialogItemViewModel>) {
      hostFragment?.let {
        it.commentHelper.onItemClickWithViews(view, comment, list)
      }
    }

    override fun dismissDialog() {
      // Closing this screen means asking the activity to handle back, so whatever the activity
      // does on back decides what happens next.
      hostFragment?.activity?.onBackPressed()
    }

    override fun onSearchRequested(data: StoreSearchInitialData) {
      hostFragment?.let {
        it.navigateToSearchPage(data)
      }
    }

    override fun showNotice(message: String) {
      // The toast is skipped silently when the fragment has no context.
      hostFragment?.context?.let {
        Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
      }
    }

    override fun showBookPreview(data: BookDetailPair) {
      hostFragment?.let {
        it.navigateToBookDetailSummary(data)
      }
    }

    override fun openSeriesPage(seriesId: Int, seriesName: String, isMagazineType: Boolean) {
      hostFragment?.let {
        it.navigateToSeriesPage(seriesName, seriesId, isMagazineType)
      }
    }

    override fun openMagazinePage(magazineName: String, isSubscription: Boolean, mebProduct: Int) {
      hostFragment?.let {
        it.navigateToMagazinePage(magazineName, isSubscription, mebProduct)
      }
    }

    override fun openBookDetail(data: BookDetailInitialData) {
      hostFragment?.let {
        it.navigateToBookDetail(data)
      }
    }

    override fun showPickedCommentDialog(item: PickedCommentCacheItemViewModel) {
      val builder = TitleDialogFragment.Builder()
      // The dialog works on a copy with showDetail false and isShowCommentDialog true; the
      // caller's item is not changed.
      builder.setData(item.copy(showDetail = false, isShowCommentDialog = true),
          R.layout.dialog_picked_comment, hostFragment?.presenter)
      builder.dimBackground()
      builder.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      builder.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
      builder.enableCancelOnTouchOutside()
      val dialog = builder.build()
      // The dialog's icon, cancel-on-touch-outside, close icon and subtitle are set on the built
      // instance itself, after build.
      dialog.icon.set(ResourceUtils.getDrawable(R.mipmap.icon_nav_close_grey))
      dialog.cancelOnTouchOutside.set(true)
      dialog.showCloseIcon.set(false)
      dialog.subtitle.set("")
      dialog.setCloseClickListener(BookDetailPickedCommentCloseClickListener(dialog))
      // Kept so that this view can refer to the most recently shown picked-comment dialog.
      pickedCommentDialog = dialog

      hostFragment?.fragmentManager?.let { fragmentManager ->
        dialog.show(fragmentManager, "")
      }
    }

    override fun showMoreMenu(items: List<BaseMenuItem>,
        onMenuClicked: (BaseMenuItem) -> Unit) {
      // Because let is inline, the return on a missing option menu button leaves showMoreMenu
      // itself, so no menu is shown.
      hostFragment?.let { view ->
        val anchorView = view.binding?.optionMenuButton ?: return
        // Any ActionButtonItem in the list selects MultiOptionMenuFactory; otherwise the generic
        // single choice dialog is used with nothing preselected.
        val showActionButton = items.any { it is ActionButtonItem }
        if (showActionButton) {
          // The !! throws if the fragment has lost its context; the generic branch instead returns
          // quietly in that case.
          val context = view.context!!
          val createMenu = MultiOptionMenuFactory(context).createMenu(items)
          createMenu.listener = SelectedItemListener(items, onMenuClicked)
          createMenu.showFromView(anchorView)
        } else {
          // With no selected item passed, the single choice dialog opens with nothing preselected.
          view.showOptionMenu(items, null, onMenuClicked)
        }
      }
    }
  }

}
