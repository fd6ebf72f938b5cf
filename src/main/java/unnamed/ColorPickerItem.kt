/*
 * Adapter row for one colour swatch: select and deselect flip isSelected, and checkVisibility,
 * which depends on it, shows or hides the check mark. The diff callback treats rows with the same
 * hex code as one item, and rebinds that row only when its selection state differs.
 */
package unnamed

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * One colour of the shortcut colour dialog. selectedColorId names the shortcut being recoloured.
 */
class ColorPickerItem(val colorHexCode: String, val selectedColorId: Int) : IBaseAdapterItemWithDiffCallback {

    val isSelected = ObservableBoolean(false)

    /**
     * Built with isSelected as its dependency, so it notifies whenever the selection changes.
     */
    val checkVisibility = object : ObservableInt(isSelected) {
        override fun get() = if (isSelected.get()) View.VISIBLE else View.GONE
    }

    val color: String get() = colorHexCode

    val index: Int get() = selectedColorId

    fun select() = isSelected.set(true)

    fun deselect() = isSelected.set(false)

    override fun getLayoutId() = R.layout.setting_shortcut_color_item

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback) =
        item is ColorPickerItem && colorHexCode == item.colorHexCode

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback) =
        item is ColorPickerItem && isSelected.get() == item.isSelected.get()
}
