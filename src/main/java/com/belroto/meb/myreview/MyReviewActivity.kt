/*
 * Shows four tabs in one view pager: reviews, tags, followed store categories and wish-listed
 * store categories. The tab layout mirrors that pager. onCreate builds the pager before the tabs
 * and then registers for language change events, which onDestroy unregisters. A language change
 * asks the pager's adapter to refresh its pages.
 */
package com.belroto.meb.myreview

import android.os.Bundle
import android.os.Handler
import androidx.viewpager.widget.ViewPager
import com.belroto.meb.ASKActivity
import com.belroto.meb.R
import com.belroto.meb.myreview.review.ReviewFragment
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.LanguageChangeEvent
import unnamed.StoreCategoryFragment
import unnamed.TabLayoutHelper
import unnamed.TabPagerAdapter
import unnamed.TagFragment

class MyReviewActivity : ASKActivity() {
    /**
     * True from a first back press until its six-second window ends.
     */
    private var exitPending = false

    private fun setupViewPager() {
        val fragmentManager = supportFragmentManager
        val pagerAdapter = TabPagerAdapter(fragmentManager)
        pagerAdapter.addFragment(ReviewFragment(), R.string.review_tab_label)
        pagerAdapter.addFragment(TagFragment(), R.string.review_tag_tab_label)
        pagerAdapter.addFragment(StoreCategoryFragment.myFollow(), R.string.follow_tablabel)
        pagerAdapter.addFragment(StoreCategoryFragment.myWish(), R.string.wishlist_tablabel)
        val viewPager = findViewById<ViewPager>(R.id.myreview_content_viewpager)
        viewPager.adapter = pagerAdapter
    }

    private fun setupTabs() {
        val tabLayout = findViewById<TabLayout>(R.id.myreview_tablayout)
        // This needs the adapter set in setupViewPager, because the tab layout builds its tabs
        // from that adapter's pages.
        tabLayout.setupWithViewPager(findViewById<ViewPager>(R.id.myreview_content_viewpager))
    }

    // A second back press within the delay closes the screen
    override fun onBackPressed() {
        if (exitPending) {
            finish()
            return
        }
        // The first press only shows this alert and arms the flag, and a press while the flag is
        // armed finishes the activity.
        showAlertMessage("หากต้องการออกจาก application ให้กดปุ่ม back อีกครั้ง")
        exitPending = true
        val handler = Handler()
        // After 6000 ms the flag clears, so a later press starts the sequence over instead of
        // closing the screen.
        handler.postDelayed({
            runOnUiThread { exitPending = false }
        }, 6000)
    }

    @Subscribe
    fun onChangeLanguage(event: LanguageChangeEvent) {
        val viewPager = findViewById<ViewPager>(R.id.myreview_content_viewpager)
        viewPager.adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_myreview)
        setupViewPager()
        setupTabs()
        TabLayoutHelper.attach(findViewById<TabLayout>(R.id.myreview_tablayout), this)
        // Registration comes after the layout is set, since onChangeLanguage looks up the pager by
        // id.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
