/*
 * A list item for the shelf filter dialog, in one of two kinds: a filter mode labelled from a
 * string resource, or a category labelled by its name. Each item keeps an observable selection
 * flag. A callback registered in init keeps `textColor` at the link colour while the item is
 * selected and at the theme text colour otherwise. Items count as the same when their label
 * resource id or category name matches. Their contents always count as equal, so selection and
 * colour reach the view only through the observables and never through a diff rebind.
 */
package unnamed

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.belroto.meb.R
import com.belroto.meb.view.ThemeBindingHelper
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * Both subclasses pass their `isLastItem` argument as `checkable`.
 */
sealed class FilterItem(val checkable: Boolean) : IBaseAdapterItemWithDiffCallback {

    val selected = ObservableBoolean(false)

    /**
     * Returns the item itself.
     */
    val selectedState: FilterItem get() = this

    fun setSelected(isSelected: Boolean) = selected.set(isSelected)

    val textColor = ObservableInt()

    /**
     * This block must stay below the `textColor` declaration, because properties and init blocks
     * run in declaration order and `updateTextColor` would otherwise find `textColor` still null.
     */
    init {
        updateTextColor(selected.get())
        selected.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The cast holds because this callback is registered on `selected` only.
                updateTextColor((sender as ObservableBoolean).get())
            }

        })
    }

    fun updateTextColor(isSelected: Boolean) {
        textColor.set(if (isSelected) ThemeBindingHelper.linkColor() else ResourceUtils.getColorFromAttr(R.attr.app_theme_text_color))
    }

    abstract fun getLabel(context: Context): String?

    override fun getLayoutId() = R.layout.shelf_filter_dialog_item

    class FilterModeItem(val filterMode: FilterMode, isLastItem: Boolean) : FilterItem(isLastItem) {

        override fun getLabel(context: Context) = filterMode.labelResId.getLocalizedString()

        override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback) =
                item is FilterModeItem && item.filterMode.labelResId == filterMode.labelResId

        /**
         * Always true, so the diff never rebinds an item for content changes.
         */
        override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback) = true

    }

    class CategoryItem(val categoryName: String, isLastItem: Boolean) : FilterItem(isLastItem) {

        override fun getLabel(context: Context) = categoryName

        override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback) =
                item is CategoryItem && item.categoryName == categoryName

        override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback) = true

    }

}
