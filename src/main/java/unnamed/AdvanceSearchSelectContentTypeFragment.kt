/*
 * Shows the advanced-search content-type picker for one tab. newInstance stores the tab name and
 * the chosen content type's data string in the arguments. onCreateView rebuilds an
 * AdvanceSearchTabState from them and inflates the layout that state names. onViewCreated creates
 * the presenter, binds it and the state, and attaches the fragment. The presenter lives from
 * onViewCreated until onDestroyView, where it is detached, and the state also serves as the
 * toolbar binding.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.belroto.meb.search.selectcontenttype.AdvanceSearchSelectContentTypePresenter

class AdvanceSearchSelectContentTypeFragment : Fragment(), ToolbarHost, Marker {

    private lateinit var binding: AdvanceSearchSelectContentTypeBinding
    private lateinit var viewModel: AdvanceSearchTabState
    private lateinit var presenter: AdvanceSearchSelectContentTypePresenter

    companion object {
        private const val ARG_TAB_NAME = "arg_tab_name"
        private const val ARG_SELECTED_CONTENT_TYPE = "arg_selected_content_type"

        /**
         * The content type travels as its data string, so onCreateView turns it back with
         * toBookContentType after a missing value goes through orFallback.
         */
        fun newInstance(tabName: String, selectedContentType: ContentType): AdvanceSearchSelectContentTypeFragment {
            return AdvanceSearchSelectContentTypeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TAB_NAME, tabName)
                    putString(ARG_SELECTED_CONTENT_TYPE, selectedContentType.data)
                }
            }
        }
    }

    /**
     * Reads viewModel, which is only set in onCreateView, so reading it before then fails on the
     * uninitialized lateinit.
     */
    override val toolbarBinding get() = viewModel

    override fun onRefresh() {
        // Runs any queued transactions at once, and does nothing when the fragment has no fragment
        // manager.
        fragmentManager?.executePendingTransactions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = AdvanceSearchTabState(
                arguments?.getString(ARG_TAB_NAME).orFallback(),
                arguments?.getString(ARG_SELECTED_CONTENT_TYPE).orFallback().toBookContentType()
        )

        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, viewModel.layoutId, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = AdvanceSearchSelectContentTypePresenter()
        binding.setPresenter(presenter)
        binding.setViewModel(viewModel)
        // Attaching comes last, so the presenter meets a view whose binding already holds both the
        // presenter and the state.
        presenter.attachView(this)
    }
}
