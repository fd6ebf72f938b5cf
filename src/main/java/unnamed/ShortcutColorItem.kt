/*
 * An adapter item for one shortcut colour swatch. Its visible flag is mirrored into an
 * ObservableInt for data binding, and show and hide change both together so the two never
 * disagree.
 */
package unnamed

import android.graphics.Color
import android.view.View

import androidx.databinding.ObservableInt

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class ShortcutColorItem(val colorHexCode: String, var isVisible: Boolean = false, val position: Int):
    IBaseAdapterItemWithDiffCallback {

    override fun getLayoutId() = R.layout.setting_shortcut_color_item

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        // Contents count as the same when only visibility matches, because the colour itself is
        // compared in areItemsTheSame.
        return item is ShortcutColorItem && isVisible == item.isVisible
    }

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is ShortcutColorItem && colorHexCode == item.colorHexCode
    }

    fun parseColorOrTransparent(): Int {
        return if (colorHexCode.isNotEmpty()) {
            // Codes with or without "#" both parse, so "ff0000" becomes "#ff0000".
            // Color.parseColor throws IllegalArgumentException on text it cannot read.
            if (colorHexCode.contains("#"))
                Color.parseColor(colorHexCode)
            else
                Color.parseColor("#" + colorHexCode)
        } else {
            // An empty code gives the transparent colour resource instead of parsing.
            ResourceUtils.getColor(R.color.transparent)
        }
    }

    // 0 = visible, 4 = invisible
    val visibility = ObservableInt(if (isVisible) View.VISIBLE else View.INVISIBLE)

    fun hide() {
        isVisible = false
        visibility.set(View.INVISIBLE)
    }

    fun show() {
        isVisible = true
        visibility.set(View.VISIBLE)
    }
}
