/*
 * A ViewPager whose swipe paging can be switched off, with an optional linked TabLayout that
 * follows the same switch by being dimmed and refusing tab touches. Both setters end in
 * updateTabLayout, so the tab strip is refreshed whichever of them is called last. The tab touch
 * listeners read isPagingEnabled when each event arrives, so a later toggle takes effect even
 * before the strip is refreshed again.
 */
package com.belroto.meb.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

open class StateViewPager : ViewPager {
    private var tabLayout: TabLayout? = null
    private var isPagingEnabled: Boolean = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    // Dims the tab strip and blocks tab touches while paging is disabled
    private fun updateTabLayout() {
        // Returns without effect when no TabLayout is linked or its first child is not a
        // LinearLayout.
        val tabStrip = tabLayout?.getChildAt(0) as? LinearLayout ?: return
        tabStrip.alpha = if (isPagingEnabled) 1f else 0.3f
        var i = 0
        val n = tabStrip.childCount
        while (i < n) {
            // Each call installs a new listener on every tab, replacing any listener set earlier.
            tabStrip.getChildAt(i).setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // Returning true consumes the touch so the tab never reacts; returning false
                    // lets the tab handle it as usual.
                    return !isPagingEnabled
                }
            })
            i++
        }
    }

    /**
     * With paging off, no gesture is ever intercepted, so child views still receive their touches.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (isPagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else false

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false here means the pager neither consumes touches nor scrolls while paging
        // is off.
        return if (isPagingEnabled) {
            super.onTouchEvent(event)
        } else false

    }

    fun setPagingEnabled(isPagingEnabled: Boolean) {
        this.isPagingEnabled = isPagingEnabled
        updateTabLayout()
    }

    fun setTabLayout(tabLayout: TabLayout) {
        this.tabLayout = tabLayout
        updateTabLayout()
    }
}
