/*
 * Base fragment for screens whose collapsing app bar carries a tab strip. It sizes the toolbar
 * view model for tabs and moves the inflated TabLayout into the fixed toolbar container.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.belroto.meb.R
import com.google.android.material.tabs.TabLayout
import unnamed.ResourceUtils.getDimension

abstract class TabFragment : CollapsingAppBarFragment() {

    lateinit var tabLayout: TabLayout

    override fun createViewModel(): ToolbarViewModel
        {
            val vm = FragmentExtension.viewModelOfFragment(this, ToolbarViewModel::class.java)
            // Dimension resources are converted to whole pixels by truncation.
            vm.toolbarHeight.set(getDimension(R.dimen.my_book_app_bar_height).toInt())
            vm.tabHeight.set(getDimension(R.dimen.my_book_app_bar_tab_layout_height).toInt())
            vm.hasOptionMenu.set(true)
            return vm
        }

    override fun setupFixedToolBar(inflater: LayoutInflater, container: ViewGroup) {
        val binding = DataBindingUtil.inflate(inflater, R.layout.toolbar_tab_layout, container, false) as ToolbarTabBinding
        // tabLayout is assigned only here, so reading it before setupFixedToolBar runs throws.
        tabLayout = binding.tabLayout
        (binding.root as ViewGroup).removeView(tabLayout)
        container.addView(
            tabLayout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            getDimension(R.dimen.my_book_app_bar_tab_layout_height).toInt()
        )
    }
}
