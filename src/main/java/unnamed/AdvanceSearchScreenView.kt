/*
 * Declares what an advanced search screen must do: open category groups or content types, bind its
 * view model, report loading and close itself.
 */
package unnamed

import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsInitialData

/**
 * Screen contract for the advanced search screen.
 */
interface AdvanceSearchScreenView {
    fun openCategoryGroups(data: AdvanceSearchCategoryGroupsInitialData)
    fun openContentTypes(tabName: String, contentType: ContentType)
    fun bindViewModel(viewModel: AdvanceSearchViewModel)
    fun isLoading(): Boolean
    fun closeScreen()
}
