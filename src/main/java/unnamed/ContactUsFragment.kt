/*
 * A tab fragment that shows a contact page in a view pager, under a toolbar driven by a view
 * model. onCreate builds that view model and reads the "type" argument. setupContent builds a
 * query from the current user's email and username and passes it, with the contact URL, to the
 * pager adapter. onViewCreated then links the tab layout to that pager, doing nothing if
 * contentBinding is still null.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.belroto.meb.R
import com.belroto.meb.view.observe
import com.belroto.meb.view.setupWithStateViewPager

// Contact Us
class ContactUsFragment : TabFragment(), StringCallback {

    private val retainInstance = true
    lateinit var viewModel: MyShelfToolbarViewModel

    private var toolbarBinding: ToolbarMyShelfRootBinding? = null
    private var contentBinding: ViewPagerBinding? = null

    /**
     * Stays DEFAULT_TYPE unless onCreate finds a "type" argument that converts to a non-null
     * value.
     */
    var type = DEFAULT_TYPE

    companion object Factory {
        private val DEFAULT_TYPE = RedirectType.NOTIFICATION

        fun newInstance(data: ContactUsData = ContactUsData(DEFAULT_TYPE)): ContactUsFragment {
            val fragment = ContactUsFragment()

            fragment.arguments = Bundle().apply {
                // Stored under "type", the same key onCreate reads back.
                putString("type", data.data.data)
            }

            return fragment
        }
    }

    /**
     * retainInstance is a constant true, so this always returns true.
     */
    override fun canGoBack(): Boolean {
        return retainInstance
    }

    override fun setupContent(
            inflater: LayoutInflater,
            container: ViewGroup
    ) {

        contentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_pager_content, container, false)

        contentBinding?.let { binding ->
            GlobalVariables.isTablet(activity)
            val contactUsUrl = AppConfig.contactUsUrl
            val params = mutableListOf<Pair<String, String?>>()
            val email = GlobalVariables.getCurrentUserProfile().email
            if (!email.isNullOrEmpty()) {
                params.add("email" to email)
            }
            params.add("username" to GlobalVariables.getCurrentUserProfile().userName)

            val paramsEncoder = buildRequestQuery(true, params.map { it.first to it.second.orEmpty() }, null)

            binding.viewPager.offscreenPageLimit = 1
            // Throws if the fragment is not attached, because childFragmentManager is then unavailable.
            binding.viewPager.adapter = ContactUsPagerAdapter(childFragmentManager, contactUsUrl, paramsEncoder)
            container.addView(binding.root)
        }
    }


    override fun setupToolBar(inflater: LayoutInflater, container: ViewGroup) {

        toolbarBinding = DataBindingUtil.inflate(inflater, R.layout.toolbar_my_shelf_root, container, false)
        toolbarBinding?.let {
            it.setViewModel(viewModel)
            container.addView(it.root)
        }

        // The menu button shows only while optionMenuItem holds a non-null, non-empty value.
        observe(viewModel.optionMenuItem) {
            viewModel.showOptionMenuButton.set(!it.isNullOrEmpty())
        }

        if (AppConstants.alwaysRefresh || AppConfig.country == "NIP") {
            setRefreshing(false)
        }
    }


    /**
     * The received string is shown directly as a toast.
     */
    override fun onResult(navigationUri: String) {
        ResourceUtils.showToast(navigationUri, activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = MyShelfToolbarViewModel()
        // Hidden until the optionMenuItem observer in setupToolBar sets it.
        viewModel.showOptionMenuButton.set(false)
        viewModel.title.set(StringResources.getString(R.string.contact_tab_label))


        // consume arguments
        arguments?.let {
            // A missing or unconvertible "type" leaves the default in place.
            it.getString("type")?.toContactType()?.let {
                type = it
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The bus subscription made here is released in onDestroy.
        subscribeBus()
        return super.onCreateView(inflater, viewGroup, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribeBus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentBinding?.let {
            // contentBinding is set in setupContent, so the pager exists only once that has run.
            tabLayout.setupWithStateViewPager(it.viewPager)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
