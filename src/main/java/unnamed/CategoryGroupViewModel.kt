/*
 * Holds the selection state of one search category group for a bound list row: a selected flag,
 * its check icon, the chosen subcategories and a summary text. select and deselect keep the flag
 * and icon in step, while setSelectedCategories and select rebuild the summary from the stored
 * subcategories. Group id 0 stands for all categories, which never stores new subcategories and
 * always summarizes to an empty string.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.belroto.meb.R
import com.belroto.meb.search.StoreCategoryModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class CategoryGroupViewModel(
    val categoryId: Int,
    val name: String = "",
    val categories: List<StoreCategoryModel> = emptyList(),
    initialSelectedCategories: List<StoreCategoryModel> = emptyList(),
    selected: Boolean
) : IBaseAdapterItemViewModel {

    val selected: ObservableBoolean = ObservableBoolean(selected)
    /**
     * The icon is picked once from the initial flag; later changes go only through select and
     * deselect.
     */
    val checkIcon = ObservableField<Drawable?>(
        ResourceUtils.getDrawable(
            if (selected) R.mipmap.check_box_circle_blue
            else R.drawable.circle
        )
    )

    val hasCategories = categories.isNotEmpty()

    val selectedCategories = ObservableField(initialSelectedCategories)

    val summary = ObservableField(initialSelectedCategories.summarize())

    override fun getLayoutId(): Int {
        return R.layout.recyclerview_item_search_category_group
    }

    fun isAllCategories() = categoryId == 0

    fun setSelectedCategories(selectedCategories: List<StoreCategoryModel>) {
        if (isAllCategories()) {
            return
        }
        this.selectedCategories.set(selectedCategories)
        summary.set(selectedCategories.summarize())
    }

    fun isSelectedWithNoCategories() = isSelected() && selectedCategories.get().isNullOrEmpty()

    fun List<StoreCategoryModel>.summarize(): String {
        if (isAllCategories()) {
            return ""
        }

        // Example: none chosen gives the all-categories label when selected, else empty; one gives
        // its name; three gives the multiple-categories text formatted with 3.
        return when (val selectedCategoryCount = size) {
            0 -> if (isSelected()) LocalizationHelper.getLocalizedString(R.string.search_advance_categories_all) else ""
            1 -> first().name
            else -> LocalizationHelper.getLocalizedFormattedString(
                R.string.search_advance_selected_multiple_categories,
                selectedCategoryCount
            )
        }
    }

    fun deselect() {
        selected.set(false)
        // Deselecting clears the subcategories but leaves the summary text as it was.
        selectedCategories.set(emptyList())
        checkIcon.set(ResourceUtils.getDrawable(R.drawable.circle))
    }

    fun select() {
        if (isSelected()) return

        selected.set(true)
        checkIcon.set(ResourceUtils.getDrawable(R.mipmap.check_box_circle_blue))

        if (isAllCategories()) return

        summary.set(selectedCategories.get().orEmpty().summarize())
    }

    fun isSelected() = selected.get()
}
