/*
 * Hosts one navigation tab inside a stack fragment. newInstance stores the tab's tag under "type"
 * in the arguments, and onCreate turns it back into a NavigationTarget before the base class runs.
 * createFragment then builds that tab's root fragment. The current tab also supplies fragmentTag,
 * and R.id.root in the inflated layout is the container the base class uses.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belroto.meb.R
import com.belroto.meb.ScannerFragment
import com.belroto.meb.setting.NewSettingFragment
import com.belroto.meb.webview.WebViewFragment
import com.belroto.meb.webview.model.WebViewPageInitialData

class TabContainerFragment : BaseStackFragment() {

    companion object {

        fun newInstance(type: NavigationTarget): TabContainerFragment {
            return TabContainerFragment().also { fragment ->
                fragment.arguments = Bundle().also { bundle ->
                    bundle.putString("type", type.tag)
                }
            }
        }
    }

    override val containerId: Int = R.id.root

    override val fragmentTag: String
        get() = currentTab.tag

    /**
     * Stays STORE when there are no arguments, when "type" is missing, or when toRootType returns
     * null.
     */
    private var currentTab = NavigationTarget.STORE


    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            currentTab = it.getString("type")?.let { type ->
                type.toRootType()
            } ?: currentTab
        }

        // Arguments are read first, so currentTab already holds the requested tab when the base
        // class's onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_root_stack, container, false)
    }

    override fun createFragment(): Fragment {
        return createTabFragment(currentTab)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun createTabFragment(tab: NavigationTarget): Fragment = when (tab) {
        NavigationTarget.STORE -> StoreMainFragment.newInstance()
        NavigationTarget.SHELF -> ShelfContainerFragment.newInstance()
        NavigationTarget.MY_LIST -> MyListFragment()
        NavigationTarget.SETTING -> NewSettingFragment.newInstance()
        NavigationTarget.CONTACT -> ContactUsFragment.Factory.newInstance()
        NavigationTarget.SCANNER -> ScannerFragment.newInstance()
        else -> {
            WebViewFragment.newInstance(WebViewPageInitialData.createWithPageTitleAndPostData("Other", requireToken = true))

        }
    }
}
