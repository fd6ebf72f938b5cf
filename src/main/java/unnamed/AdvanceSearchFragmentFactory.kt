/*
 * Builds the advanced search fragment with its initial data in the arguments and runs the fragment
 * as the presenter's view. onCreate reads that data back to make the presenter. onCreateView
 * inflates the binding, attaches the view and wires both price inputs to the presenter, and
 * onDestroyView detaches it and drops the binding. The screen is driven through the
 * AdvanceSearchScreenView calls, which open sub-screens, bind the view model or close the panel.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.belroto.meb.R
import com.belroto.meb.search.advance.AdvanceSearchInitialData
import com.belroto.meb.search.advance.AdvanceSearchPresenter
import com.belroto.meb.search.advance.AdvanceSearchPresenterImpl
import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsInitialData

object AdvanceSearchFragmentFactory {

    /**
     * Creating the fragment any other way leaves onCreate without its data.
     */
    fun newInstance(initialData: AdvanceSearchInitialData): Fragment =
        AdvanceSearchFragment().apply {
            arguments = Bundle().apply { putParcelable(AdvanceSearchFragment.ARG_INITIAL_DATA, initialData) }
        }
}

/**
 * The advanced search panel of a search tab: category, content type, price range, free only and
 * sort; the search button runs the tab's search with these filters. A Marker: it lies over the search
 * page, which stays started to take the filters and the search (as in the tablet's panel).
 */
class AdvanceSearchFragment : Fragment(), AdvanceSearchScreenView, Marker {

    companion object {
        const val ARG_INITIAL_DATA = "argInitialData"
    }

    private lateinit var presenter: AdvanceSearchPresenter
    private var binding: AdvanceSearchBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails with IllegalStateException "Require initial data" when the arguments are missing
        // or hold nothing under ARG_INITIAL_DATA.
        val initialData = checkNotNull(arguments?.getParcelable<AdvanceSearchInitialData>(ARG_INITIAL_DATA)) {
            "Require initial data"
        }
        presenter = AdvanceSearchPresenterImpl(initialData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<AdvanceSearchBinding>(inflater, R.layout.fragment_advance_search, container, false)
        binding.setPresenter(presenter)
        this.binding = binding
        // One watcher serves both inputs and always sends both values. Text that is empty or not
        // an integer becomes 0 for the minimum and 999 for the maximum, so typing "50" with the
        // maximum empty sends (50, 999).
        val priceWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.setPriceRange(
                    binding.minPriceInput.text.toString().toIntOrNull() ?: 0,
                    binding.maxPriceInput.text.toString().toIntOrNull() ?: 999
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        presenter.attachView(this)
        // Once the watchers are added, the setText calls in bindViewModel fire them too, which
        // reports the shown values back through setPriceRange.
        binding.minPriceInput.addTextChangedListener(priceWatcher)
        binding.maxPriceInput.addTextChangedListener(priceWatcher)
        return binding.root
    }

    override fun onDestroyView() {
        presenter.detachView()
        // Cleared so a bindViewModel call after the view is gone returns early instead of touching
        // dead views.
        binding = null
        super.onDestroyView()
    }

    override fun openCategoryGroups(data: AdvanceSearchCategoryGroupsInitialData) {
        navigateToAdvanceSearchCategoryGroups(data)
    }

    override fun openContentTypes(tabName: String, contentType: ContentType) {
        navigateToAdvanceSearchContentType(tabName, contentType)
    }

    override fun bindViewModel(viewModel: AdvanceSearchViewModel) {
        val binding = binding ?: return
        binding.setViewModel(viewModel)
        binding.minPriceInput.setText(viewModel.minValue.get().toString())
        binding.maxPriceInput.setText(viewModel.maxValue.get().toString())
    }

    override fun isLoading(): Boolean = isAdded

    override fun closeScreen() {
        val parent = parentFragment
        // When nested in a parent fragment, the panel is popped from the parent's child back
        // stack; otherwise navigateBack is used.
        if (parent != null) {
            parent.childFragmentManager.popBackStack()
        } else {
            navigateBack()
        }
    }
}
