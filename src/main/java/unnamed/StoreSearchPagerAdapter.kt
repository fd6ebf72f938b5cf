/*
 * Builds the pages of a search pager, one for each entry in
 * `StoreSearchFragment.searchCategories`, in that list's order. At construction the adapter works
 * out, from `searchData`, a query text and an exact-keyword flag for each known category. Only the
 * category equal to `startTab` receives the initial search value and the `exactKeyword` flag.
 * Every other category gets an empty query and false. `getItem` then wraps these values in a
 * `StoreSearchFragmentInitialData`, along with `isBundle`. For example, with `startTab`
 * "authorName", value "abc" and `exactKeyword` true, the author page starts with "abc" and exact
 * matching on, while every other page starts empty.
 */
package unnamed

import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belroto.meb.R
import com.belroto.meb.search.StoreSearchFragmentInitialData
import com.belroto.meb.search.StoreSearchInitialData
import com.belroto.meb.search.searchtag.StoreSearchTagFragment

class StoreSearchPagerAdapter(
    fm: FragmentManager,
    private val searchData: StoreSearchInitialData
) : FragmentPagerAdapter(fm) {

    /**
     * These initializers run after the constructor property `searchData` is set. The values are
     * computed once, so later changes to the search data are not reflected.
     */
    private val allText = getQueryFor("all", searchData)
    private val bookNameText = getQueryFor("bookName", searchData)
    private val authorNameText = getQueryFor("authorName", searchData)
    private val publisherText = getQueryFor("publisher", searchData)
    private val tagText = getQueryFor("tag", searchData)

    private val allEnabled = isEnabledFor("all", searchData)
    private val bookNameEnabled = isEnabledFor("bookName", searchData)
    private val authorNameEnabled = isEnabledFor("authorName", searchData)
    private val publisherEnabled = isEnabledFor("publisher", searchData)
    private val tagEnabled = isEnabledFor("tag", searchData)

    fun getQueryFor(tab: String, searchData: StoreSearchInitialData): String {
        // The comparison is an exact string match. A `startTab` that matches no known category
        // leaves every page with an empty query.
        return if (tab == searchData.startTab) {
            searchData.initialSearchValue
        } else {
            ""
        }
    }

    fun isEnabledFor(tab: String, searchData: StoreSearchInitialData): Boolean {
        return if (tab == searchData.startTab) {
            // The exact-keyword setting applies only to the start tab; every other tab always
            // reports false.
            searchData.exactKeyword
        } else {
            false
        }
    }

    override fun getCount(): Int {
        // `getPageTitle` and `getItem` both index the same list, so any position below this count
        // is valid for both.
        return StoreSearchFragment.searchCategories.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A category name with no title case falls back to the "all" title.
        return StringResources.getString(when (StoreSearchFragment.searchCategories[position]) {
            "all" -> R.string.search_tab_title_all
            "bookName" -> R.string.search_tab_title_book_name
            "authorName" -> R.string.search_tab_title_writer
            "publisher" -> R.string.search_tab_title_publisher
            "tag" -> R.string.search_tab_title_tag
            else -> R.string.search_tab_title_all
        })
    }

    override fun getItem(position: Int): Fragment {
        return when (StoreSearchFragment.searchCategories[position]) {
            "all" -> {
                SearchFragment.newInstance(StoreSearchFragmentInitialData("all", allText, searchData.isBundle, allEnabled))
            }
            "bookName" -> {
                SearchFragment.newInstance(StoreSearchFragmentInitialData("bookName", bookNameText, searchData.isBundle, bookNameEnabled))
            }
            "authorName" -> {
                SearchFragment.newInstance(StoreSearchFragmentInitialData("authorName", authorNameText, searchData.isBundle, authorNameEnabled))
            }
            "publisher" -> {
                SearchFragment.newInstance(StoreSearchFragmentInitialData("publisher", publisherText, searchData.isBundle, publisherEnabled))
            }
            "tag" -> {
                val param = StoreSearchFragmentInitialData("tag", tagText, searchData.isBundle, tagEnabled)
                // The tag category gets a different fragment type from the other four, but it
                // receives the same kind of initial data.
                StoreSearchTagFragment.newInstance(param)
            }
            else -> {
                // An unknown category gets an "all" page with an empty query and exact matching
                // off, whatever `startTab` is.
                SearchFragment.newInstance(StoreSearchFragmentInitialData("all", "", searchData.isBundle, false))
            }
        }
    }
}
