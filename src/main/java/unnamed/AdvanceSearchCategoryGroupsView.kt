package unnamed

import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsInitialData

/**
 * Screen contract for category groups in advanced search.
 */
interface AdvanceSearchCategoryGroupsView {
    fun showInitialData(data: AdvanceSearchCategoryGroupsInitialData)
    fun showGroup(categoryId: String, bookType: ContentType)
    fun showError(viewModel: AdvanceSearchViewModel)
    fun isLoading(): Boolean
    fun onRefresh()
}
