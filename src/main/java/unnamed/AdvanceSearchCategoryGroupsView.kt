package unnamed

import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsInitialData

/**
 * Screen contract for category groups in advanced search.
 */
interface AdvanceSearchCategoryGroupsView {
    fun openCategoryGroups(data: AdvanceSearchCategoryGroupsInitialData)
    fun openContentTypes(tabName: String, contentType: ContentType)
    fun bindViewModel(viewModel: AdvanceSearchViewModel)
    fun isLoading(): Boolean
    fun closeScreen()
}
