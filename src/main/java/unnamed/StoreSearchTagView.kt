package unnamed

import android.view.View
import com.belroto.meb.dataaccess.webservice.store.model.UserCheckPromotionAPIData
import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsInitialData
import com.belroto.meb.search.searchtag.SearchTagRecyclerViewAdapter

/**
 * The tag search screen: selected tags, the books found for them, and the buy and open actions of
 * the store search results.
 */
interface StoreSearchTagView : SearchResultsView, StoreSearchResultView {

    val viewModel: StoreSearchTagViewModel

    val adapter: SearchTagRecyclerViewAdapter

    fun showPromotions(mapData: HashMap<Int, UserCheckPromotionAPIData.PromotionListByBookId>)

    fun showAdvanceFilter(data: AdvanceSearchCategoryGroupsInitialData)

    fun showBookDetail(data: BookDetailPair)

    fun refreshTags()

    fun selectTab(itemPosition: Int)

    fun showLoading()

    fun onBooksLoaded()

    fun hideSearchError()

    fun showSearchError()

    fun onTagsLoaded()

    fun resetView()

    fun showTagLimitReached()

    fun setFilterChanged(changed: Boolean)

    fun showSearchTagView(editText: View)
}
