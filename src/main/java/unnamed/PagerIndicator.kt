package unnamed

import androidx.viewpager.widget.ViewPager

/**
 * Shows which page of a pager is current.
 */
interface PagerIndicator : ViewPager.OnPageChangeListener {
    fun setViewPager(viewPager: ViewPager)
    fun setCurrentItem(item: Int)
    fun notifyDataSetChanged()
}
