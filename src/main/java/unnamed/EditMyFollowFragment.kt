/*
 * Shows the editable follow list: onCreateView binds a shared view model and the presenter into
 * the layout, wires the RecyclerView adapter, registers the presenter on the bus and starts the
 * follow-list load. The presenter calls back through the ItemListView methods, which flip the view
 * model's observable flags or push items into the adapter. onDestroyView posts an edited event
 * when needed and unregisters the bus, pairing it with the registration made at view creation.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belroto.meb.R
import com.belroto.meb.myList.EditMyFollowPresenter
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class EditMyFollowFragment : Fragment(), ItemListView {

    /**
     * Set in onCreateView, so it is null before the view exists.
     */
    private var binding: FragmentRecyclerViewBinding? = null

    /**
     * Built during field initialisation with this fragment as its view, so it exists before any
     * view is created.
     */
    private val presenter = EditMyFollowPresenter(this)
    private val adapter = BindableRecyclerViewAdapter(presenter = presenter)
    /**
     * Holds the loading, empty and retry flags that the bound layout observes.
     */
    private val viewModel = BaseRecyclerViewFragmentViewModel()

    fun showTapToRetry() {
        viewModel.tapToRetryViewModel.isShowing.set(true)
    }

    override fun showMessage(message: String) {
        context?.showAlertMessage(message)
    }

    override fun hideLoading() {
        viewModel.isLoading.set(false)
    }

    override fun showEmpty() {
        showLoading()
        hideTapToRetry()
    }

    override fun showContent() {
        hideLoading()
        showTapToRetry()
    }

    override fun showRetry() {
        viewModel.isContentEmpty.set(false)
        viewModel.contentNotFoundViewModel.isShowing.set(true)
    }

    override fun scrollToTop() {
        viewModel.isContentEmpty.set(true)
        viewModel.contentNotFoundViewModel.isShowing.set(false)
        hideTapToRetry()
        showLoading()
    }

    override fun showLoading() {
        viewModel.isLoading.set(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The view model and presenter must be set on the binding before the layout can react to
        // their state.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_view, container, false)
        binding?.let {
            it.viewModel = viewModel
            it.presenter = presenter
        }

        binding?.recyclerView?.apply {
            // The label is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@EditMyFollowFragment.adapter
            layoutManager = LinearLayoutManager(this.context)
        }
        // Pull-to-refresh is switched off for this screen and any refresh indicator is cleared.
        binding?.swipeRefreshLayout?.isEnabled = false
        binding?.swipeRefreshLayout?.isRefreshing = false

        (parentFragment as? ToolbarView)?.let {
            // Runs only when the parent fragment is a ToolbarView; otherwise the title and loading
            // steps are skipped.
            it.setTitle(getString(R.string.edit_follow_tablable))
            it.setLoading(true)
        }

        // The bus is registered before the load is started.
        presenter.registerBus()
        showLoading()
        presenter.loadFollowList()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The edited event is sent only if the presenter reports editing when the view is torn
        // down.
        if (presenter.isEditing) postBus(MyFollowEditedEvent())
        presenter.unregisterBus()
    }

    fun hideTapToRetry() {
        viewModel.tapToRetryViewModel.isShowing.set(false)
    }

    override fun setItems(items: List<IBaseAdapterItemWithDiffCallback>) {
        // The adapter diffs the new list against its current items.
        adapter.updateItemWithDiffCallback(items)
    }

    companion object
}
