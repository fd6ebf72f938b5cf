/*
 * Tag item for assigning tags in store search. It passes its id and name to TagItem and overrides
 * the visuals with a close icon, a red border, white text and a rounded primary background.
 * Selection state lives in an ObservableBoolean that starts false.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean

import com.belroto.meb.R
import com.belroto.meb.view.setEnableThemeFilter

data class StoreSearchAssignTagViewModel(
        val _tagId: Int,
        val _tagName: String,
        var _isSelect: ObservableBoolean = ObservableBoolean(false)): TagItem(_tagId, _tagName) {

    /**
     * Each getter fetches the resource again on every read; nothing is cached.
     */
    override val addIcon: Drawable get() = ResourceUtils.getDrawable(R.mipmap.ic_close_tran)
    override val borderDrawable: Drawable get() = ResourceUtils.getDrawable(R.drawable.custom_button_bg_red)
    override val textColor: Int get() = ResourceUtils.getColor(R.color.white)
    /**
     * The theme filter is enabled on the drawable every time it is fetched.
     */
    override val borderBackground: Drawable get() = ResourceUtils.getDrawable(R.drawable.round_corner_primary_solid).apply {
        setEnableThemeFilter(true)
    }
}
