/*
 * Item model for a colored category shortcut that keeps plain properties in step with data-binding
 * observables, so bound views follow name and color changes. A hex code becomes an int color, and
 * an empty hex gives transparent. dim and reset switch the row between hidden-and-faded and fully
 * shown.
 */
package unnamed

import android.graphics.Color
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class CategoryColorItemViewModel(
        name: String,
        colorIndex: Int,
        colorHexCode: String,
        selected: Boolean = false
) : IBaseAdapterItemWithDiffCallback {
    /**
     * 當 categoryName 改變，也需要一併改變 nameData
     */
    var categoryName = name
        set(value) {
            field = value
            nameData.set(value)
        }

    var colorIndex = colorIndex

    val value: Int get() = colorIndex

    /**
     * Constructor values skip this setter and keep any '#': constructor "#FF5722" stays as is,
     * while assigning "#FF5722" later stores "FF5722". areContentsTheSame compares these raw
     * strings.
     */
    var colorHexCode = colorHexCode
        set(value) {
            field = if (value.contains("#")) {
                value.replace("#", "")
            }
            else {
                value
            }
            // 也需要更新顏色資料到 colorValue 上
            colorValue.set(computeColor())
        }

    var selected = selected

    val visibility = ObservableInt(View.VISIBLE)

    val alpha = ObservableFloat(1.0f)

    fun dim() {
        visibility.set(View.INVISIBLE)
        alpha.set(0.3f)
    }

    fun reset() {
        visibility.set(View.VISIBLE)
        alpha.set(1.0f)
    }

    /**
     * Hex Code to int
     */
    val colorValue = ObservableInt(computeColor())

    /**
     * Color.parseColor throws IllegalArgumentException for a non-empty hex it cannot read.
     */
    private fun computeColor(): Int {
        return if (colorHexCode.isNotEmpty()) {
            if (colorHexCode.contains("#")) {
                Color.parseColor(colorHexCode)
            }
            else {
                Color.parseColor("#${colorHexCode}")
            }
        }
        else {
            ResourceUtils.getColor(R.color.transparent)
        }
    }

    val nameData = ObservableField(categoryName)

    /**
     * The name and the dim/reset state are not compared here.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        if (item !is CategoryColorItemViewModel) {
            return false
        }

        return this.colorIndex == item.colorIndex
                && this.colorHexCode == item.colorHexCode
                && this.selected == item.selected
    }

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback) =
        item is CategoryColorItemViewModel && this.categoryName == item.categoryName

    override fun getLayoutId() = R.layout.store_setting_shortcut_adapter_item
}
