/*
 * Supplies the store's tab pages to a view pager. The tab list is rebuilt from the brand, and for
 * NIP from the store manager's items, every time it is read. getCount, getPageTitle and getItem
 * all index into that fresh list, so positions line up only while its contents stay the same
 * between calls. FragmentStatePagerAdapter asks getItem for a page fragment when it needs one, and
 * sourceId is passed on to most pages.
 */
package unnamed

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.store.mainstore.NewStoreTotalTabFragment

class StoreTabPagerAdapter(fragmentManager: FragmentManager, private val sourceId: String?) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * For the NIP brand there are five fixed tabs, plus the buffet tab only when
     * storeManager.items is non-empty. Empty items give 5 tabs, and any items give 6.
     * listOfNotNull drops the null placeholder.
     */
    val tabTypes: List<StoreTabType> get() {
        if (AppConfig.brand == "NIP") {
            return listOfNotNull(
                    StoreTabType.ALL_TYPE,
                    StoreTabType.NIP_BOOK_TYPE,
                    StoreTabType.NIP_MAGAZINE_TYPE,
                    StoreTabType.NIP_ROMANCE_NOVEL_TYPE,
                    StoreTabType.CARTOON_TYPE,
                    if (ManagerRegistry.storeManager.items.isNotEmpty()) StoreTabType.BUFFET_TYPE else null
            )
        } else {
            // Every other brand always gets these six tabs, buffet included. None of the entries
            // is null here.
            return listOfNotNull(
                    StoreTabType.ALL_TYPE,
                    StoreTabType.NOVEL_TYPE,
                    StoreTabType.CARTOON_TYPE,
                    StoreTabType.OTHER_TYPE,
                    StoreTabType.AUDIO,
                    StoreTabType.BUFFET_TYPE
            )
        }
    }

    /**
     * Recomputed on each call, so for NIP the count moves from 5 to 6 once store items exist.
     */
    override fun getCount(): Int {
        return tabTypes.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return StringResources.getString(tabTypes.get(position).pageNameStringId)
    }

    /**
     * The position indexes the list as it is at the moment of this call.
     */
    override fun getItem(position: Int): Fragment {
        return when(tabTypes[position]) {
            StoreTabType.ALL_TYPE -> {
                // TRI is not NIP, so TRI has the six-tab list. Its All tab is a category fragment
                // for all books with no tag and not in a bundle. Every other brand's All tab is a
                // total-tab fragment.
                if (AppConfig.brand == "TRI") {
                    return StoreCategoryFragment.create(
                            value = CacheValue.all,
                            pageCache = PageCacheType.ALL,
                            inBundle = false,
                            bookType = ContentType.BOOK,
                            tagId = null)
                } else {
                    return NewStoreTotalTabFragment.newInstance(tabTypes[position].pageNameStringId, sourceId)
                }
            }
            // The buffet tab gets BuffetFragment. Any remaining tab type gets a total-tab fragment
            // keyed by that tab's title string id.
            StoreTabType.BUFFET_TYPE -> BuffetFragment.newInstance(sourceId)
            else -> NewStoreTotalTabFragment.newInstance(tabTypes[position].pageNameStringId, sourceId)
        }
    }

}
