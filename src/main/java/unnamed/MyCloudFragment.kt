/*
 * Shows the cloud shelf as a list, or as a two-column grid on tablets, driven by an
 * activity-scoped MyCloudViewModel and a MyCloudPresenter. onCreateView creates the presenter and
 * adapter, and onViewCreated binds them, registers the LiveData observers, then calls attachView.
 * Each new item list is mapped to row view models and diffed into the adapter. Header and footer
 * rows are the view model's itemDecoration and gridDecoration objects, which are removed and
 * re-appended in the adapter's list. Paging runs through loadMoreIfNeeded from both the scroll
 * listener and the items observer, and it stops whenever retryEnabled is true.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.belroto.meb.R
import com.belroto.meb.dataaccess.webservice.model.BookMapper
import com.belroto.meb.myshelf.mycloud.MyCloudPresenter
import com.belroto.meb.view.addOnLastVisiblePositionChangedListener
import com.belroto.meb.view.lastIndex
import com.belroto.meb.view.observeNotNull
import com.belroto.meb.view.setSpanSizeLookup
import com.belroto.meb.view.viewModelOfActivity
import com.belroto.meb.view.dialog.showInvalidTokenDialog
import com.belroto.meb.view.dialog.showNoInternetConnectionDialog
import com.belroto.meb.view.dialog.showAlertDialog

class MyCloudFragment : VisibilityAwareFragment(), MyCloudView, ShelfItemSelectable, Selectable {
  /**
   * All three are null until onCreateView and are reached only through safe calls, so any callback
   * that arrives earlier does nothing.
   */
  private var presenter: IMyCloudPresenter? = null
  private var binding: FragmentMyCloudBinding? = null
  private var adapter: BookCoverAdapter? = null
  /**
   * The view model is tied to the activity, so its LiveData outlives this fragment's view and is
   * shared with others that ask for the same class.
   */
  override val viewModel: MyCloudViewModel by lazy { viewModelOfActivity(MyCloudViewModel::class.java) }

  /**
   * Both action entries receive false while retryEnabled is true, that is, while the last item
   * list was empty.
   */
  override fun getItems(): List<BaseMenuItem> {
      val showActionButtons = !viewModel.retryEnabled.value
      return listOf(
          MyCloudMenuItem.DeleteAllFreeBooksItem(showActionButtons),
          MyCloudMenuItem.RestoreAllBooksItem(showActionButtons),
          MyShelfOption.ThemeOption
      )
    }
  /**
   * Each read of this property calls presenter.onBackPressed, and it reads false when there is no
   * presenter.
   */
  override val isSelected: Boolean
    get() = this.presenter?.onBackPressed() ?: false
  override fun canGoBack(): Boolean = true

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The presenter is built before the adapter because BookCoverAdapter takes it as its
    // constructor argument.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_cloud, container, false)
    val presenter = MyCloudPresenter()
    this.adapter = BookCoverAdapter(presenter)
    this.presenter = presenter
    // The listener receives the last visible position and compares it with the current item count.
    // When no list has arrived yet, the count falls back through orDefault.
    binding?.myBook?.recyclerView?.addOnLastVisiblePositionChangedListener {
      loadMoreIfNeeded(it, viewModel.itemsLiveData.value?.size.orDefault())
    }
    // showRetry runs before attachView, which happens only at the end of onViewCreated.
    this.presenter?.showRetry()
    return binding?.root
  }

  override fun onDestroy() {
    presenter?.onDestroy()
    super.onDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding?.let {
      it.viewModel = viewModel
      it.presenter = presenter
      it.listener = this
      // the search field follows the view model's search text (a cleared search empties it)
      it.lifecycleOwner = viewLifecycleOwner
    }
    binding?.myBook?.let { myBook ->
      myBook.listener = this
      myBook.searchInput.setOnEditorActionListener(SearchEditorActionListener(myBook, this))
      val recyclerView = myBook.recyclerView
      recyclerView.itemAnimator = null
      recyclerView.adapter = adapter
      // Tablets get a two-column grid, so header and footer rows have to claim both spans.
      if (ResourceUtils.isTablet(recyclerView.context)) {
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
        // Header and footer rows span both grid columns
        recyclerView.setSpanSizeLookup { viewType ->
          when (viewType) {
            // These two layout ids belong to the rows that setHeaderVisible and setFooterVisible
            // insert, so those rows stretch across the full width.
            viewModel.itemDecoration.getLayoutId(), viewModel.gridDecoration.getLayoutId() -> 2
            else -> 1
          }
        }
      } else {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
      }
      recyclerView.addItemDecoration(SpaceItemDecoration(ResourceUtils.getDimension(R.dimen.recycler_item_divider_size).toInt()))
    }
    // An empty list sets retryEnabled, which stops paging and keeps the header and footer hidden.
    // After the diffed update, the paging check runs again with the list's last index, so a short
    // first page can trigger the next load without a scroll.
    observeNotNull(viewModel.itemsLiveData) { itemsVM ->
      viewModel.retryEnabled.value = itemsVM.isEmpty()
      val baseUrl = AppConfig.baseUrl + ThumbnailUtil.getStoragePath(context)
      val itemViewModels = BookMapper.mapToMyCloudListItemViewModels(itemsVM, baseUrl)
      adapter?.updateItemWithDiffCallback(itemViewModels)
      binding?.myBook?.recyclerView?.let {
        loadMoreIfNeeded(it.lastIndex, itemsVM.size)
      }
    }
    observeNotNull(viewModel.retryEvent) {
      presenter?.showEmpty()
    }
    observeNotNull(viewModel.loadingLiveData) { isOnScreen ->
      presenter?.setRefreshing(isOnScreen)
    }
    // attachView is called only after the binding and observers are set up.
    presenter?.attachView(this)
  }

  /**
   * The header row is always removed first and re-appended only when flag is true and retryEnabled
   * is false, so it appears at most once and sits at the end of the list. For example, flag true
   * with retryEnabled false leaves itemDecoration as the last item.
   */
  override fun onLoadingChanged(flag: Boolean) {
    viewModel.loadingVisible.value = flag
    setHeaderVisible(false)
    if (flag && !viewModel.retryEnabled.value) {
      setHeaderVisible(true)
    }
  }

  /**
   * This mirrors onLoadingChanged for the gridDecoration footer. Because both methods append at
   * the end, the order of the two rows depends on which method ran last.
   */
  override fun onFilterChanged(flag: Boolean) {
    viewModel.tapToRetryViewModel.isShowing.value = flag
    setFooterVisible(false)
    if (flag && !viewModel.retryEnabled.value) {
      setFooterVisible(true)
    }
  }

  /**
   * Nothing happens unless loadingLiveData is exactly true. The menu is then enabled only while
   * shelfVisible is false.
   */
  override fun notifyParentFragment() {
    if (viewModel.loadingLiveData.value != true) {
      return
    }
    (parentFragment as? ManageButtonHost)?.run {
      setOptionMenuItems(this@MyCloudFragment.getItems())
      setOptionMenuEnabled(!this@MyCloudFragment.viewModel.shelfVisible.value)
    }
  }

  override fun onSwipeRefreshChanged(flag: Boolean) {
    viewModel.emptyShelfVisible.value = flag
  }

  /**
   * The STARTED check goes to ifTrueGet, whose block copies the visibility flag into
   * loadingLiveData.
   */
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED).ifTrueGet {
      viewModel.loadingLiveData.value = isVisibleToUser
    }
  }

  override fun scrollToTop() {
    binding?.myBook?.recyclerView?.scrollToPosition(0)
  }

  override fun showInvalidToken() { this.showInvalidTokenDialog() }

  override fun showError(error: String) {
    val context = context ?: return
    showAlertDialog(context, "Error", error)
  }

  /**
   * For example, with 20 items the threshold is 15, so a last visible index of 16 to 19 asks the
   * presenter for more and 15 does not.
   */
  private fun loadMoreIfNeeded(lastVisibleIndex: Int, itemCount: Int) {
    // Request the next page once the last visible row is within five items of the end
    if (!viewModel.retryEnabled.value && lastVisibleIndex > itemCount - 5) {
      presenter?.onClickRecyclerViewItemTapToRetry()
    }
  }

  /**
   * A null header leaves the current notice text in place. A null bookCount clears the subtext to
   * an empty string.
   */
  override fun updateHeader(header: String?, bookCount: Int?) {
    val eivm = viewModel

    if (header != null) {
      eivm.noticeText.value = header
    }
    if (bookCount != null) {
      eivm.subText.value = ResourceUtils.getString(R.string.mybook_base_header_total_amount, bookCount.toString())
    } else {
      eivm.subText.value = ""
    }
  }

  override fun showNoInternet() {
    val context = context ?: return
    showNoInternetConnectionDialog(context)
  }

  override fun onProgressChanged(flag: Boolean) {
    viewModel.contentNotFoundViewModel.isShowing.value = flag
  }

  override fun showConfirmDialog(title: String, message: String, cancelLabel: String, confirmLabel: String, onConfirmed: () -> Unit) {
    val context = context ?: return
    showAlertDialog(context, title, message, true, cancelLabel, positiveLabel = confirmLabel, onPositiveClicked = onConfirmed)
  }

  private fun setHeaderVisible(shouldShow: Boolean) {
    // When there is no adapter the method returns early. Removing the decoration before adding it
    // keeps a single copy, and the change is applied through updateItems rather than the diff
    // callback.
    val items = adapter?.getItems()?.toMutableList() ?: return
    items.remove(viewModel.itemDecoration)
    if (shouldShow) {
      items.add(viewModel.itemDecoration)
    }
    adapter?.updateItems(items)
  }

  private fun setFooterVisible(shouldShow: Boolean) {
    val items = adapter?.getItems()?.toMutableList() ?: return
    items.remove(viewModel.gridDecoration)
    if (shouldShow) {
      items.add(viewModel.gridDecoration)
    }
    adapter?.updateItems(items)
  }

  /**
   * When there is no presenter yet, this returns false.
   */
  override fun onMenuItemSelected(menuItem: BaseMenuItem) = presenter?.handleAction(menuItem) ?: false

  /**
   * Either the IME search action or an Enter key-down from a hardware keyboard closes the keyboard
   * and consumes the event. Any other action returns false, so it falls through to default
   * handling.
   */
  private class SearchEditorActionListener(private val binding: FragmentBaseMyBookBindingBase, private val fragment: MyCloudFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
      if (actionId == EditorInfo.IME_ACTION_SEARCH ||
          (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
        fragment.hideKeyboard(binding.searchInput)
        fragment.presenter?.hideLoading()
        return true
      }
      return false
    }
  }

  /**
   * Returns quietly when the fragment is not attached. A missing InputMethodManager skips the
   * call.
   */
  private fun hideKeyboard(input: EditText) {
    val context = context ?: return
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager?.hideSoftInputFromWindow(input.windowToken, 0)
  }

  companion object {
    fun newInstance(): MyCloudFragment {
      return MyCloudFragment()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
