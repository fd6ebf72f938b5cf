/*
 * Defines the follow, wish and share action buttons. Each passes a title and icon to BaseMenuItem
 * at construction and rebuilds them on demand through createIcon and createLabel. Every createIcon
 * fetches a drawable and turns on its theme filter, and only the wish icon depends on state.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import com.belroto.meb.R
import com.belroto.meb.view.setEnableThemeFilter

sealed class ActionButtonItem(title: String, val icon: Drawable) : BaseMenuItem(title), BaseMenuItem.ButtonContent {
    object FollowButtonItem : ActionButtonItem(ResourceUtils.getString(R.string.follow_text), ResourceUtils.getDrawable(R.drawable.ic_follow)) {

        override fun createIcon(): Drawable {
            val icon = ResourceUtils.getDrawable(R.drawable.ic_follow)
            icon.setEnableThemeFilter(true)
            return icon
        }

        override fun createLabel(): String = ResourceUtils.getString(R.string.follow_text)
    }

    class WishButtonItem(var wished: Boolean) : ActionButtonItem(ResourceUtils.getString(R.string.wish_button_text), ResourceUtils.getDrawable(R.drawable.ic_wish)) {

        override fun createIcon(): Drawable {
            val icon = ResourceUtils.getDrawable(R.drawable.ic_wish_layer)
            (icon as? LayerDrawable)?.let {
                it.getDrawable(0).setEnableThemeFilter(true)
                it.getDrawable(1).setEnableThemeFilter(wished.not())
                return it
            }

            // Reached only when the resource is not a LayerDrawable, in which case a whole icon
            // per state is used instead.
            val fallbackIcon = ResourceUtils.getDrawable(if (wished) R.drawable.ic_wished else R.drawable.ic_wish)
            fallbackIcon.setEnableThemeFilter(true)
            return fallbackIcon
        }

        override fun createLabel(): String = ResourceUtils.getString(R.string.wish_button_text)
    }

    object ShareButtonItem : ActionButtonItem(ResourceUtils.getString(R.string.share_shorttext), ResourceUtils.getDrawable(R.drawable.ic_follow)) {

        override fun createIcon(): Drawable {
            val icon = ResourceUtils.getDrawable(R.drawable.ic_share)
            icon.setEnableThemeFilter(true)
            return icon
        }

        override fun createLabel(): String = ResourceUtils.getString(R.string.share_shorttext)
    }
}
