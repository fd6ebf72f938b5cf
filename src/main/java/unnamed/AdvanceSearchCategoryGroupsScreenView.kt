/*
 * Screen contract for advanced-search category groups: opening categories with initial data, and
 * showing or hiding adapter item view models.
 */
package unnamed

import com.belroto.meb.search.categories.AdvanceSearchCategoriesInitialData
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

interface AdvanceSearchCategoryGroupsScreenView {

    fun openCategories(initialData: AdvanceSearchCategoriesInitialData)

    fun showCategories(items: List<IBaseAdapterItemViewModel>)

    fun hideCategories()

}
