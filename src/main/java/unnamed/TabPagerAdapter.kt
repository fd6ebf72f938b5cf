/*
 * Keeps fragments and their title string resource ids in two parallel lists behind a
 * FragmentPagerAdapter; addFragment appends to both lists, so one index gives a page and its
 * title, which is resolved through appContext.
 */
package unnamed
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentManager

import androidx.fragment.app.Fragment

class TabPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    private val fragments = mutableListOf<Fragment>()
    private val titleResIds = mutableListOf<Int>()

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence =
        appContext.getString(titleResIds[position])

    fun addFragment(fragment: Fragment, titleResId: Int) {
        fragments.add(fragment)
        titleResIds.add(titleResId)
    }
}
