/*
 * Hosts a category-picker dialog whose behaviour is driven by a presenter built from initial data
 * in the fragment arguments. onCreate reads that data and creates the presenter, so it must run
 * before onCreateView, which dereferences the presenter with !!. onCreateView inflates the
 * data-binding layout, puts an adapter that wraps the presenter on the RecyclerView, hands the
 * presenter to the binding and then attaches this view. After that, the presenter drives the
 * screen through bindViewModel, setItems and closeScreen. onDestroyView detaches the presenter,
 * and the same presenter instance is attached again on the next onCreateView.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.belroto.meb.R
import com.belroto.meb.search.categories.AdvanceSearchCategoriesInitialData
import com.belroto.meb.search.categories.AdvanceSearchCategoriesPresenter
import com.belroto.meb.search.categories.AdvanceSearchCategoriesPresenterImpl
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class AdvanceSearchCategoriesFragment : BaseDialogFragment(), AdvanceSearchCategoriesContract.View, Marker {
    var presenter: AdvanceSearchCategoriesPresenter? = null
    var binding: AdvanceSearchCategoriesBinding?=null
    var categoriesAdapter: AdvanceSearchCategoriesAdapter?=null
    override fun bindViewModel(viewModel: CategoriesModel) {
        binding?.setViewModel(viewModel)
    }

    override fun closeScreen() {
        fragmentManager?.popBackStack()
    }

    companion object {
        /**
         * Stores the data under "argInitialData", the key onCreate reads, so a fragment created
         * without this factory makes onCreate throw.
         */
        fun newInstance(initialData: AdvanceSearchCategoriesInitialData): AdvanceSearchCategoriesFragment {
            val args = Bundle().apply {
                putParcelable("argInitialData", initialData)
            }
            return AdvanceSearchCategoriesFragment().apply {
                arguments = args
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // checkNotNull throws IllegalStateException("Require initial data") when the arguments or
        // the parcelable are absent.
        val firstNotNull = checkNotNull(
            this.arguments?.getParcelable<AdvanceSearchCategoriesInitialData>("argInitialData")
        ) { "Require initial data" }
        presenter = AdvanceSearchCategoriesPresenterImpl(firstNotNull)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                         savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_advance_search_categories, container, false)
        // Throws NullPointerException if onCreate has not set the presenter yet.
        val checkNotNull = presenter!!
        categoriesAdapter = AdvanceSearchCategoriesAdapter(checkNotNull)
        binding?.run {
            recyclerView.adapter = categoriesAdapter
            setPresenter(checkNotNull)
        }
        // Attach happens only after the adapter and binding are wired, so calls back into setItems
        // or bindViewModel find a live adapter.
        checkNotNull.attach(this)
        // Only on tablets, and only when the container starts above the status bar, is the root
        // padded down by the status bar height. For example, with container.top 0 and a status bar
        // height of 24px, the top padding becomes 24.
        if (container != null) {
            if (ResourceUtils.isTablet(activity)){
                val statusBarHeight = ResourceUtils.getStatusBarHeight(context)
                if (container.top < statusBarHeight) {
                    binding?.root?.setPadding(0, statusBarHeight, 0, 0)
                }
            }
        }
        return binding?.root
    }

    /**
     * Replaces the adapter's whole item list each time; it does nothing if the view was never
     * created.
     */
    override fun setItems(items: List<IBaseAdapterItemViewModel>) {
        categoriesAdapter?.items = items
    }

    override fun onDestroyView() {
        // Detaching before super.onDestroyView stops the presenter from calling into bindings and
        // an adapter that are being torn down.
        presenter?.detach()
        super.onDestroyView()
    }
}
