// Stand-in for the InfiniteIndicator banner pager library (not served), in the package the app imports
// it from: its PageIndicator.
package cn.dalvavex.infiniteindicator.indicator

import androidx.viewpager.widget.ViewPager

/**
 * Shows which page of a pager is current.
 */
interface PageIndicator : ViewPager.OnPageChangeListener {
    fun setViewPager(viewPager: ViewPager)
    fun setCurrentItem(item: Int)
    fun notifyDataSetChanged()
}
