package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.belroto.meb.R
import com.belroto.meb.myshelf.view.MyShelfFragment

/**
 * The pages of the Shelf tab: the books on the shelf, the books in My Cloud and the collections.
 * My Cloud and Collections load when the pager tells them they are shown (setUserVisibleHint).
 */
class ShelfPagerAdapter(private val fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    private val titles = intArrayOf(R.string.shelf_page_my_shelf, R.string.shelf_page_my_cloud, R.string.shelf_page_collections)

    override fun getCount(): Int = titles.size

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> MyShelfFragment.newInstance()
        1 -> MyCloudFragment.newInstance()
        else -> MyCollectionFragment.newInstance()
    }

    override fun getPageTitle(position: Int): CharSequence = StringUtils.getLocalizedString(titles[position])

    /**
     * The page now shown in the pager, or null before the pager has made it.
     */
    fun getFragment(viewPager: ViewPager): Fragment? =
        fragmentManager.findFragmentByTag("android:switcher:" + viewPager.id + ":" + getItemId(viewPager.currentItem))
}
