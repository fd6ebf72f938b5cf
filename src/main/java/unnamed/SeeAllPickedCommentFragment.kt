/*
 * Shows a vertical, paged list of picked comments for one cache type. A presenter drives it and
 * calls back through TapToRetryView. The cache type comes from the fragment arguments in onCreate.
 * onCreateView then builds the presenter and adapter, and onViewCreated binds them, attaches the
 * view and calls reset. Each presenter callback edits the list view model's items by adding or
 * removing comment rows, the header loading row and the footer retry row, then usually diffs the
 * list into the adapter. onDestroyView tears this down, while the list view model lives as long as
 * the fragment.
 */
package unnamed
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.databinding.DataBindingUtil

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.R
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.store.pickedcomment.SeeAllPickedCommentPresenter
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.BindableViewHolder
import com.belroto.meb.view.DataBindingViewHolder
import com.belroto.meb.view.OnViewBindListener

class SeeAllPickedCommentFragment : Fragment(), TapToRetryView {
    private var presenter: SeeAllPickedCommentPresenter? = null
    private var adapter: BindableRecyclerViewAdapter? = null
    private val viewModel = SeeAllPickedCommentListViewModel()
    private var binding: FragmentRecyclerViewBinding? = null

    /**
     * Stays empty unless set before onCreateView, because the presenter reads it only once, when
     * it is built.
     */
    private var cacheType: String = ""

    companion object {

        private const val CACHE_TYPE_KEY = "cache_type"

        fun newInstance(cacheType: String) = create(cacheType)

        /**
         * Puts the cache type into the fragment arguments, so onCreate can read it back when the
         * fragment is created again.
         */
        fun create(cacheType: String): SeeAllPickedCommentFragment {
            return SeeAllPickedCommentFragment().apply {
                arguments = Bundle().apply {
                    putString(CACHE_TYPE_KEY, cacheType)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing or non-String argument falls back to an empty cache type.
            setCacheType(it.get(CACHE_TYPE_KEY) as? String ?: "")
        }
    }

    fun setCacheType(cacheType: String) {
        this.cacheType = cacheType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new presenter is built for each view, using whatever cacheType holds at that moment.
        presenter = SeeAllPickedCommentPresenter(cacheType)
        adapter = BindableRecyclerViewAdapter(
            presenter = presenter
        ).apply {
            setOnViewBindListener(object : OnViewBindListener {
                override fun onViewBind(bindableViewHolder: BindableViewHolder, indexOfViewModel: Int) {
                    val model = items[indexOfViewModel] as? SeeAllPickedCommentViewModel
                    if (model?.commentViewModel != null) {
                        (bindableViewHolder as? DataBindingViewHolder)?.binding
                    }
                }
            })
        }

        binding = DataBindingUtil.inflate<FragmentRecyclerViewBinding>(
            inflater,
            R.layout.fragment_recycler_view,
            container,
            false
        ).apply {
            with(recyclerView) {
                layoutManager = LinearLayoutManager(this@SeeAllPickedCommentFragment.context).apply {
                    orientation = RecyclerView.VERTICAL
                }
            }
            recyclerView.addItemDecoration(SpaceItemDecoration(ResourceUtils.getDimen(R.dimen.recycler_item_divider_size).toInt()))
            recyclerView.addItemDecoration(
                DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
                    .apply {
                        setDrawable(
                            ResourceUtils.getDrawable(R.drawable.recyclerview_item_divider)
                        )
                    }
            )
            // On every scroll the presenter gets the last visible position and the full item
            // count, which includes any loading or retry row, so it can decide whether to fetch
            // the next page.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    layoutManager?.let { lm ->
                        this@SeeAllPickedCommentFragment.presenter?.onScrollIfNeeded(
                            lm.findLastVisibleItemPosition(),
                            this@SeeAllPickedCommentFragment.viewModel.items.size
                        )
                    }
                }
            })
            swipeRefresh.isEnabled = false
        }

        // Safe to force here, because binding was assigned just above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            this.viewModel = this@SeeAllPickedCommentFragment.viewModel
            presenter = this@SeeAllPickedCommentFragment.presenter
        }
        binding?.recyclerView?.apply {
            adapter = this@SeeAllPickedCommentFragment.adapter
        }
        // attachView must come before reset, so the callbacks that reset triggers already have
        // this view.
        presenter?.run {
            attachView(this@SeeAllPickedCommentFragment)
            reset()
        }
    }

    override fun isTapToRetryShown(): Boolean {
        return viewModel.tapToRetryViewModel.isShowing.value
    }

    override fun isLoading(): Boolean {
        return viewModel.isLoading.value
    }

    /**
     * The loading row is dropped only once content exists and loading has ended. There is no
     * updateAdapter call here, so the adapter shows the removal at the next updateAdapter.
     */
    override fun setLoading(isLoading: Boolean) {
        viewModel.isLoading.value = isLoading
        if (viewModel.isContentEmpty.value.not() && isLoading.not()) {
            viewModel.items.remove(viewModel.headerLoadingState)
        }
    }

    /**
     * With no content yet, the message goes to the full-screen retry view. Otherwise a single
     * footer retry row is added or removed, and the contains check stops duplicates.
     */
    override fun showTapToRetry(isShown: Boolean, message: String?) {
        viewModel.tapToRetryViewModel.isShowing.value = isShown
        if (viewModel.isContentEmpty.value) {
            viewModel.tapToRetryViewModel.setMessage(message)
        } else {
            if (isShown) {
                if (viewModel.items.contains(viewModel.footerLoadingState).not()) {
                    viewModel.items.add(viewModel.footerLoadingState)
                }
            } else {
                viewModel.items.remove(viewModel.footerLoadingState)
            }
            updateAdapter()
        }
    }

    /**
     * With content present, the header loading row is swapped for the footer retry row. With no
     * content, only the retry message is set.
     */
    override fun hideLoadingAndShowTapToRetry(message: String?) {
        viewModel.apply {
            isLoading.value = false
            tapToRetryViewModel.isShowing.value = true

            if (isContentEmpty.value) {
                tapToRetryViewModel.setMessage(message)
            } else {
                items.remove(viewModel.headerLoadingState)
                if (items.contains(viewModel.footerLoadingState).not())
                    items.add(viewModel.footerLoadingState)
                updateAdapter()
            }
        }
    }

    /**
     * This reverses hideLoadingAndShowTapToRetry. It marks loading and swaps the footer retry row
     * back to the header loading row when content exists.
     */
    override fun hideTapToRetry() {
        viewModel.apply {
            tapToRetryViewModel.isShowing.value = false
            isLoading.value = true

            if (isContentEmpty.value.not()) {
                items.remove(viewModel.footerLoadingState)
                if (items.contains(viewModel.headerLoadingState).not())
                    items.add(viewModel.headerLoadingState)
                updateAdapter()
            }
        }
    }

    /**
     * An empty page is ignored, so isContentEmpty and the loading row stay as they were. For
     * example, [c1, c2, header] plus the page [c3] with a next page becomes [c1, c2, c3, header],
     * and without a next page it becomes [c1, c2, c3].
     */
    override fun showItems(items: List<SeeAllPickedCommentViewModel>) {
        if (items.isEmpty()) {
            return
        }
        viewModel.apply {
            this.items.remove(viewModel.headerLoadingState)
            this.items.addAll(items)
            this.isContentEmpty.value = false
            if (presenter?.hasNextPage() == true) {
                this.items.add(viewModel.headerLoadingState)
            }
            updateAdapter()
        }
    }

    /**
     * Diffs the current items into the adapter using per-type identity and content checks. An item
     * of any other type is never treated as the same, so it is always replaced.
     */
    private fun updateAdapter() {
        adapter?.updateItems(viewModel.items, areItemsTheSame = { old, new ->
            when (old) {
                is SeeAllPickedCommentViewModel -> old.isSameItem(new)
                is SizedLoadMoreItemViewModel -> old.isSameItem(new)
                is LocalizedTapToRetryViewModel -> old.isSameKind(new)
                else -> false
            }
        }, areContentsTheSame = { old, new ->
            when (old) {
                is SeeAllPickedCommentViewModel -> old.isSameContent(new)
                is SizedLoadMoreItemViewModel -> old.isSameContent(new)
                is LocalizedTapToRetryViewModel -> old.hasSameMessage(new)
                else -> false
            }
        })
    }


    /**
     * A null code does nothing. Otherwise the code is passed as the first BookDetailInitialData
     * argument and the message as its title.
     */
    override fun showErrorCode(code: Int?, message: String?) {
        code?.let {
            activity?.let { activity ->
                BookDetailNavigator.navigateToBookDetail(
                    activity, BookDetailInitialData(it, title = message)
                )
            }
        }
    }

    /**
     * Returns without a dialog when the fragment has no activity, no layout inflater or no
     * context.
     */
    override fun runWithState(pickedComment: CommentItem, onBookInfoClicked: () -> Unit) {
        activity?.let {
            val layoutInflater = it.layoutInflater ?: return@let
            context?.let { context ->
                PickedCommentDialog.show(
                    context,
                    layoutInflater,
                    null,
                    pickedComment,
                    true,
                    onBookInfoClicked
                )
            }

        }
    }

    /**
     * The adapter is cleared and the binding unbound before the binding is dropped. attachView
     * gets null before the presenter is discarded, and the list view model outlives the view.
     */
    override fun onDestroyView() {
        binding?.recyclerView?.adapter = null
        binding?.unbind()
        binding = null
        presenter?.attachView(null)
        presenter = null
        super.onDestroyView()
    }

}
