/*
 * Sets up the tabs for the pager as usual, then links them so that paging toggles dim and lock
 * them.
 */
package com.belroto.meb.view

import com.google.android.material.tabs.TabLayout

fun TabLayout.setupWithStateViewPager(viewPager: StateViewPager) {
    this.setupWithViewPager(viewPager)
    viewPager.setTabLayout(this)
}
