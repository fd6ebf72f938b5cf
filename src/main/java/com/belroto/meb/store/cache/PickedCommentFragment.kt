/*
 * Shows a paged, swipe-refreshable list of picked comments, and PickedCommentPresenter drives it
 * as its view. The fragment owns the binding, the adapter and a BaseRecyclerViewFragmentViewModel
 * whose loading and tap-to-retry flags the layout observes. The presenter calls back into it to
 * replace the list, end loading, show errors, open a comment dialog or open book detail.
 * onCreateView must run before list updates arrive, because the adapter is created there and
 * updates to a null adapter are dropped. Scrolling near the end asks the presenter for the next
 * page, and pulling to refresh makes it reload from the start.
 */
package com.belroto.meb.store.cache

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.R
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import com.belroto.meb.view.viewmodel.BaseLoadingAdapterItem
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import unnamed.PickedCommentView
import unnamed.FragmentRecyclerViewBinding
import unnamed.ITitleWithOptionMenuToolBarFragment
import unnamed.PickedCommentCacheItemViewModel
import unnamed.ResourceUtils
import unnamed.StringUtils
import unnamed.TitleDialogFragment
import unnamed.navigateToBookDetail

class PickedCommentFragment : Fragment(), PickedCommentView {
    private val presenter: IPickedComentPresenter = PickedCommentPresenter(this)
    /**
     * Holds the most recently built dialog so dismissCommentDialog can close it after a comment is
     * selected; it stays null until the first dialog is built.
     */
    private var dialog: TitleDialogFragment? = null
    private val viewModel = BaseRecyclerViewFragmentViewModel()
    private var adapter: BindableRecyclerViewAdapter? = null
    private lateinit var binding: FragmentRecyclerViewBinding


    override fun dismissCommentDialog() {
        dialog?.dismiss()
    }

    override fun showPickedCommentDialog(item: PickedCommentCacheItemViewModel) {
        // The copy flags the item for dialog display and leaves the list's own item unchanged.
        val topRated = item.copy(isShowCommentDialog = true)

        dialog = TitleDialogFragment.Builder().apply {
            setData(topRated, R.layout.dialog_picked_comment, presenter)
            dimBackground()
            setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            enableCancelOnTouchOutside()
        }.build().also {
            it.icon.set(ResourceUtils.getDrawable(R.mipmap.icon_nav_close_grey))
            it.cancelOnTouchOutside.set(true)
            it.showCloseIcon.set(false)
            it.subtitle.set("")
            it.setCloseClickListener(View.OnClickListener { v -> it.onDismissClick(v) })
            // With no fragment manager the dialog is built and stored but never shown.
            fragmentManager?.let { fm -> it.show(fm, "") }
        }
    }

    override fun openBookDetail(bookData: BookDetailInitialData) {
        navigateToBookDetail(bookData)
    }

    override fun finishLoading() {
        viewModel.isLoading.set(false)
    }

    /**
     * On the presenter's tap-to-retry path, the list goes back to its loading state and the retry
     * prompt is hidden before the new fetch starts.
     */
    override fun restartLoading() {
        startLoading()
        hideTapToRetry()
    }

    /**
     * A failed first page stops the spinner and shows the full-screen retry prompt in its place.
     */
    override fun showError() {
        finishLoading()
        showTapToRetry()
    }

    override fun showMenuItems(items: List<IBaseAdapterItemWithDiffCallback>) {
        // The update is dropped if onCreateView has not yet created the adapter.
        adapter?.updateItemWithDiffCallback(items)
    }

    private fun startLoading() {
        viewModel.isLoading.set(true)
    }

    private fun hideTapToRetry() {
        viewModel.tapToRetryViewModel.isShowing.set(false)
    }

    private fun showTapToRetry() {
        viewModel.tapToRetryViewModel.isShowing.set(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_recycler_view,
            container,
            false
        )
        binding.presenter = presenter
        binding.viewModel = viewModel

        // Loading is set before the first fetch, so the spinner shows until the presenter calls
        // finishLoading or showError.
        startLoading()
        adapter = BindableRecyclerViewAdapter(presenter = presenter)
        binding.recyclerView?.also {
            it.adapter = adapter
            it.layoutManager =
                GridLayoutManager(it.context, GridLayoutManager.VERTICAL)
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Despite its name, itemCount holds the adapter position of the last visible
                    // item, which is compared against the adapter's size below.
                    val itemCount = recyclerView.layoutManager.run {
                        this as GridLayoutManager
                        findLastVisibleItemPosition()
                    }

                    // Load the next page once the loading item at the end comes into view
                    adapter?.let {
                        // Fetches more when the last visible position is within two of the end and
                        // the final item is the loading placeholder. With 20 items, position 18 or
                        // later triggers it. An empty item list never triggers it.
                        if ((it.itemCount - 2 < itemCount) && it.items?.lastOrNull() is BaseLoadingAdapterItem)
                            presenter.loadComments()
                    }
                }
            })
        }

        with(binding.swipeRefresh) {
            // Converts 200 dp to pixels; for example, a density of 2.0 gives a 400 px pull before
            // refresh fires.
            this?.setDistanceToTriggerSync((200 * resources.displayMetrics.density).toInt())
            this?.setOnRefreshListener { refreshData() }
        }

        // The parent fragment must implement ITitleWithOptionMenuToolBarFragment; any other parent
        // makes this cast throw.
        val parent = this.parentFragment as ITitleWithOptionMenuToolBarFragment

        parent.setTitle((StringUtils.getLocalizedString(R.string.review_tab_label)))
        parent.setLoading(true)

        // Requests the first page here; later pages come from the scroll listener.
        presenter.loadComments()


        return binding.root
    }

    /**
     * The presenter clears its paged data and reloads from the start.
     */
    private fun refreshData() {
        startLoading()
        presenter.refresh()
        // The swipe spinner is hidden at once, and the view model's loading flag shows progress
        // until the reload finishes.
        binding.swipeRefresh?.isRefreshing = false
    }
}
