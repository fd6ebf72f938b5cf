/*
 * Tag chip model whose appearance comes from open getters that subclasses can override. The
 * read-only aliases forward to those members and to the constructor values, so any overrides show
 * through them.
 */
package unnamed

import android.graphics.drawable.Drawable

import androidx.databinding.ObservableBoolean

import com.belroto.meb.R

open class TagItem(
        val tagId: Int,
        val tagName: String,
        var isSelect: ObservableBoolean = ObservableBoolean(false)
) {
    /**
     * These getters are re-evaluated on every read rather than cached.
     */
    open val textColor: Int
        get() {
            return ResourceUtils.getColor(R.color.gray_2C)
        }

    open val borderBackground: Drawable?
        get() {
            return ResourceUtils.getDrawable(R.drawable.custom_button_border)
        }

    open val borderDrawable: Drawable?
        get() {
            return ResourceUtils.getDrawable(R.drawable.custom_button_border)
        }

    open val addIcon: Drawable?
        get() {
            return ResourceUtils.getDrawable(R.mipmap.ic_add)
        }

    val id: Int get() = tagId
    val name: String get() = tagName
    val icon: Drawable? get() = addIcon
    val busy: ObservableBoolean get() = isSelect
    val busyBorder: Drawable? get() = borderBackground
    val normalBorder: Drawable? get() = borderDrawable
}
