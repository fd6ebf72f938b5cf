/*
 * Defines a menu item base with a fixed title and an enabled flag that defaults to true, plus
 * nested interfaces for items that add an icon, setting labels or button content.
 */
package unnamed

import android.graphics.drawable.Drawable

abstract class BaseMenuItem constructor(private val title: String, val isEnabled: Boolean = true) {
    open fun getTitle(): String = title

    /**
     * Goes through getTitle, so a subclass that overrides getTitle also changes the printed text.
     */
    override fun toString() = getTitle()

    interface IconProvider {
        fun getIcon(): Drawable?
    }

    interface SettingOptionLabels {
        val label: String

        /** The option's current value, shown beside its label. */
        val shortTitle: String
    }

    interface ButtonContent {
        fun createIcon(): Drawable

        fun createLabel(): String
    }
}
