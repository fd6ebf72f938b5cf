/*
 * Supplies the pages of a contact screen pager. When AppConfig.showNotificationTab is set, it
 * gives a notification list and then a web contact page; otherwise it gives the web contact page
 * alone. getCount, getPageTitle and getItem each read the flag, so they agree only while the flag
 * is unchanged.
 */
package unnamed

import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belroto.meb.R
import com.belroto.meb.webview.WebViewFragment
import com.belroto.meb.webview.model.WebViewPageInitialData

class ContactUsPagerAdapter(fm: FragmentManager, val contactUsUrl: String, val contactUsPostData: String) : FragmentPagerAdapter(fm){


    /**
     * Tab count and order depend on AppConfig.showNotificationTab, read on every call; if the
     * flag changes while the adapter is live, getCount, titles and pages can disagree.
     */
    override fun getPageTitle(position: Int): CharSequence = if (AppConfig.showNotificationTab) {
        when (position) {
            0 -> LocalizationHelper.getLocalizedStringFromKey(R.string.notification_tab_name)
            1 -> LocalizationHelper.getLocalizedStringFromKey(R.string.contact_tab_name)
            else -> error("Unknown position")
        }
    } else {
        LocalizationHelper.getLocalizedStringFromKey(R.string.contact_tab_name)
    }

    /**
     * Builds a fresh fragment on every call, and FragmentPagerAdapter calls this only when it
     * holds no fragment for that position.
     */
    override fun getItem(position: Int): Fragment {

         // In two-page mode, any position past 1 throws IllegalStateException through error().
         return if (AppConfig.showNotificationTab) {
             when (position) {
                 0 -> NotificationFragment()
                 // The contact page posts contactUsPostData to contactUsUrl.
                 1 -> WebViewFragment.newInstance(
                     WebViewPageInitialData.createWithPostDataAndPageTitle(
                         url = contactUsUrl,
                         postData = contactUsPostData
                     )
                 )
                 else -> error("Unknown position")
             }
        } else {
             // With one page, every position gets the contact page, so nothing in this branch
             // throws.
             WebViewFragment.newInstance(
                 WebViewPageInitialData.createWithPostDataAndPageTitle(
                     url = contactUsUrl,
                     postData = contactUsPostData
                 )
             )
        }
    }

    override fun getCount(): Int = if (AppConfig.showNotificationTab) { 2 } else { 1 }
}
