/*
 * Shows a dialog whose list is built from the arguments that newInstance packs into a Bundle.
 * onCreate unpacks the group id and the subcategory list. onCreateView then inflates the layout,
 * creates the presenter from those two values and fills the recycler view with items mapped from
 * the subcategory list. The presenter is handed to both the adapter and the binding, so list items
 * and layout reach the same presenter.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.belroto.meb.R
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.SubCategoryGroupId
import com.belroto.meb.store.mainstore.adapteritem.presenter.IPersonalizeDialogPresenter
import com.belroto.meb.store.mainstore.personalized.PersonalizedPresenterImpl
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * Dialog that lists one category group's subcategories for personalizing; newInstance puts its
 * state in the arguments, which onCreate reads, so a dialog the system recreates has it too.
 */
class SubcategoryPersonalizeDialogFragment : BaseDialogFragment() {
    private lateinit var binding: DialogFragmentPersonalizeBinding
    private lateinit var presenter: IPersonalizeDialogPresenter
    /**
     * Filled from the arguments; the presenter and the adapter items both read this same list.
     */
    private val subcategoryGroupIds = mutableListOf<SubCategoryGroupId>()
    private lateinit var categoryGroupId: CategoryGroupId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Only the int is stored in the Bundle, so the id object is rebuilt here; a missing key
        // gives 0.
        categoryGroupId = CategoryGroupId(args.getInt("categoryGroupId"))
        @Suppress("UNCHECKED_CAST")
        subcategoryGroupIds.addAll(args.getSerializable("subcategoryGroupIds") as ArrayList<SubCategoryGroupId>)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_personalize,container,false)
        // Built in onCreateView and not in onCreate, so a new presenter is made each time the view
        // is recreated; it needs categoryGroupId already set by onCreate.
        presenter = PersonalizedPresenterImpl(
            dialog = this,
            categoryGroupId = categoryGroupId,
            subcategoryGroupIdList = subcategoryGroupIds
        )
        dialog?.setCanceledOnTouchOutside(true)
        // Must run after the presenter is assigned, because setupRecyclerView reads the lateinit
        // presenter.
        setupRecyclerView()
        initViews()
        return binding.root
    }

    private fun setupRecyclerView() {
        val diffCallbackAdapterItemViewModelList = ArrayList<IBaseAdapterItemWithDiffCallback>()
        val adapter = BindableRecyclerViewAdapter(presenter = presenter)
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        binding.setPresenter(presenter)
        // Items are mapped from the same list the presenter holds, so both start from identical
        // data.
        diffCallbackAdapterItemViewModelList.addAll(subcategoryGroupIds.mapToPersonalizeAdapterItem())
        adapter.updateItemWithDiffCallback(diffCallbackAdapterItemViewModelList)
    }

    private fun initViews(){
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    fun newInstance(categoryGroupId: CategoryGroupId,subcategoryGroupIdList: List<SubCategoryGroupId>): SubcategoryPersonalizeDialogFragment? {
        val personalizeDialogFragment = SubcategoryPersonalizeDialogFragment()
        personalizeDialogFragment.arguments = Bundle().apply {
            // Stored as a plain int, which onCreate wraps back into a CategoryGroupId.
            putInt("categoryGroupId", categoryGroupId.id)
            // Copied into an ArrayList because putSerializable needs a Serializable, and later
            // changes to the caller's list do not reach the dialog.
            putSerializable("subcategoryGroupIds", ArrayList(subcategoryGroupIdList))
        }
        return personalizeDialogFragment
    }
    }
}
