/*
 * Shows the notification list. onCreateView inflates the binding, builds a ListViewModel and a
 * NotificationPresenterImpl, and wires the adapter, swipe refresh and scroll paging to that
 * presenter. The adapter is refilled whenever the view model's stateEvent changes, and a tap on
 * each item kind opens a review, book detail, web view or external browser. The presenter is
 * attached once the view is built and detached in onDestroyView.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belroto.meb.R
import com.belroto.meb.myreview.review.FullReviewInitialData
import com.belroto.meb.notification.list.NotificationPresenter
import com.belroto.meb.notification.list.NotificationPresenterImpl
import com.belroto.meb.notification.settings.NotificationSettingsActivity
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import com.belroto.meb.webview.model.WebViewPageInitialData

class NotificationFragment : Fragment(), NotificationListScreenView {

  private var binding: NotificationListBinding? = null
  private var adapter: NotificationAdapter? = null
  private var presenter: NotificationPresenter? = null

  /**
   * Called back by the presenter to hide the swipe-refresh spinner.
   */
  override fun stopRefreshing() {
    binding?.refreshLayout?.isRefreshing = false
  }

  override fun scrollToTop(smooth: Boolean) {
    // A smooth scroll glides to the top, otherwise the list jumps there at once.
    binding?.recyclerView?.let { rv ->
      if (smooth) rv.smoothScrollToPosition(0) else rv.scrollToPosition(0)
    }
  }

  override fun openNotificationSettings() {
    context?.let {
      NotificationSettingsActivity.start(it)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_notification_list,
        container,
        false
    )

    // The view model is created with the current language. One presenter instance serves as the
    // adapter callback, the binding variable and the stored presenter.
    val viewModel = ListViewModel(LocalizationHelper.currentLanguage)
    val impl = NotificationPresenterImpl(viewModel)

    this.adapter = NotificationAdapter(impl)
    this.presenter = impl

    binding?.let { binding ->
      binding.presenter = impl
      binding.viewModel = viewModel

      val rv = binding.recyclerView
      rv.adapter = adapter
      rv.addOnScrollListener(
          PaginationScrollListener(rv, binding, this, viewModel)
      )

      // The pull distance is 200 dp, turned into pixels with the screen density.
      binding.refreshLayout.setDistanceToTriggerSync(
          (200 * resources.displayMetrics.density).toInt()
      )
      binding.refreshLayout.setOnRefreshListener(
          RefreshListener(binding)
      )
    }

    viewModel.stateEvent.addOnPropertyChangedCallback(
        object : Observable.OnPropertyChangedCallback() {
          override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
            // Pair.second is the item list and Pair.first the flag handed to setItems; a null
            // state is ignored.
            val state = (observable as ObservableField<Pair<Boolean, List<IBaseAdapterItemViewModel>>>).get()
            if (state != null) {
              this@NotificationFragment.adapter?.setItems(
                  state.second,
                  state.first
              )
            }
          }
        }
    )

    // The presenter is attached only after the binding and the state callback are in place.
    presenter?.attachView(this)

    trackScreenView()

    return binding?.root
  }

  override fun onDestroyView() {
    presenter?.detachView()
    super.onDestroyView()
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    // Tracking is checked again on each visibility change, so the screen is logged whenever it
    // becomes visible.
    trackScreenView()
  }

  /**
   * Logs the screen name and a list event only while userVisibleHint is true.
   */
  fun trackScreenView() {
    NumberFormatter.runIf(userVisibleHint) {
      AnalyticsHelper.sendAnalyticsCurrentScreen(this, "Notification")
      AnalyticsHelper.logEvent(
          context,
          StoreEvent.StoreListItem(
              StoreEvent.StoreListItem.ListType.NotificationListType
          )
      )
    }
  }

  override fun handleEvent(item: ReplyNotificationItem) {
    // Reply items without an owner id or a comment order are ignored.
    val userId = item.userIdReplyOwner ?: return
    val reviewId = item.replyCommentOrder ?: return

    navigateToFullReviewPage(
        FullReviewInitialData(
            item.bookId,
            item.bookName,
            userId,
            reviewId
        )
    )
  }

  override fun handleEvent(item: BookItemLite) {
    navigateToBookDetail(
        BookDetailInitialData(item.bookId)
    )
  }

  override fun handleEvent(item: NotificationCommentItem) {
    navigateToBookDetail(
        BookDetailInitialData(
            bookId = item.bookId
        )
    )
  }

  /**
   * External links open the browser. Internal links open the in-app web view with post data from
   * ParamsEncoder.fromUrl, or, through NumberFormatter.orElse, data built from the highlight flag
   * (default false) and the tablet flag. Other action types do nothing, and a missing activity is
   * only logged.
   */
  override fun handleEvent(item: NewsNotificationItem) {
    try {
      when (item.actionType) {
        ExternalLink -> {
          navigateToExternalBrowser(item.url)
        }
        InternalLink -> {
          navigateToWebViewActivityNew(
              WebViewPageInitialData.createWithPageTitleAndPostData(
                  item.url,
                  false,
                  item.highlighted,
                  NumberFormatter.orElse(
                      ParamsEncoder.fromUrl(item.url),
                      ParamsEncoder.create(
                          NumberFormatter.orDefault(item.highlighted, false),
                          null,
                          ResourceUtils.isTablet()
                      )
                  ),
                  item.titleText
              )
          )
        }
        else -> Unit
      }
    } catch (e: ActivityNotFoundException) {
      e.printStackTrace()
    }
  }

  class RefreshListener(
      private val binding: NotificationListBinding
  ) : SwipeRefreshLayout.OnRefreshListener {
    /**
     * Forwards a swipe refresh to the presenter bound to the layout.
     */
    override fun onRefresh() {
      binding.presenter?.onRefresh()
    }
  }

  class PaginationScrollListener(
      private val listView: RecyclerView,
      private val binding: NotificationListBinding,
      private val fragment: NotificationFragment,
      viewModel: ListViewModel
  ) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      super.onScrolled(recyclerView, dx, dy)

      val lm = fragment.binding
          ?.recyclerView?.layoutManager as LinearLayoutManager

      // Whenever the first row is visible, all notifications are marked read.
      if (lm.findFirstVisibleItemPosition() == 0) {
        binding.presenter?.markAllRead()
      }

      val last = lm.findLastVisibleItemPosition()
      // For example, with 30 items, seeing row 22 or later asks for more. This runs on every
      // scroll event inside that range.
      val adapter = listView.adapter ?: return

      // request more items when within the last few rows
      if (last >= adapter.itemCount - 1 - 7) {
        binding.presenter?.refreshNotifications()
      }
    }
  }
}
