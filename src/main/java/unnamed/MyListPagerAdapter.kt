/*
 * Supplies a pager with follow and wishlist store category tabs, plus a review tab when
 * AppConfig.showReviewTab is set. Each position is looked up in titles, whose entries serve as
 * keys for both fragment creation and localized tab labels.
 */
package unnamed

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.belroto.meb.R
import com.belroto.meb.myreview.review.ReviewFragment

class MyListPagerAdapter constructor(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    /**
     * The order here sets the tab order, and listOfNotNull drops the review key when the flag is
     * off, so getCount returns 2 instead of 3.
     */
    val titles = listOfNotNull(
            getFollowLabel,
            getWishlistLabel,
            if(AppConfig.showReviewTab) getReviewLabel else null)

    override fun getItem(position: Int): Fragment = when (titles[position]) {
        getFollowLabel -> StoreCategoryFragment.myFollow()
        getWishlistLabel -> StoreCategoryFragment.myWish()
        getReviewLabel -> ReviewFragment()
        else -> StoreCategoryFragment.myFollow()
    }

    override fun getCount() = titles.size

    override fun getPageTitle(position: Int): CharSequence = when (titles[position]) {
        getWishlistLabel -> getLocalizedString(R.string.wishlist_tablabel)
        getFollowLabel -> getLocalizedString(R.string.follow_tablabel)
        getReviewLabel -> getLocalizedString(R.string.review_tab_label)
        else -> getLocalizedString(R.string.follow_tablabel)
    }

    /**
     * These constants are only compared as keys; the displayed tab titles come from string
     * resources in getPageTitle.
     */
    companion object {
        private const val getFollowLabel = "รายการที่ติดตาม"
        private const val getWishlistLabel = "รายการที่อยากได้"
        private const val getReviewLabel = "รีวิว"
    }
}
