package unnamed

import com.belroto.meb.search.categories.AdvanceSearchCategoriesInitialData
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * Screen contract for the advanced search categories screen.
 */
interface AdvanceSearchCategoriesView {

    fun openCategories(initialData: AdvanceSearchCategoriesInitialData)

    fun showCategories(items: List<IBaseAdapterItemViewModel>)

    fun hideCategories()

}
