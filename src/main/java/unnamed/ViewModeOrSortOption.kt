/*
 * Defines the shelf's view-mode and sort menu items as singleton objects; each reads its label
 * from resources and its short title from the current settings on every access.
 */
package unnamed

import com.belroto.meb.R

sealed class ViewModeOrSortOption(value: String, override val shortTitle: String) : BaseMenuItem(value), BaseMenuItem.SettingOptionLabels {

    object ViewModeOption : ViewModeOrSortOption("Change View Mode", "Mode") {

        override val label: String
            get() = ResourceUtils.getString(
                R.string.myshelf_option_dialog_view_mode_label
            )

        /**
         * Follows ManagerRegistry's current shelfViewMode, mapped to a display mode's string, so
         * the fixed "Mode" given to the constructor is never returned.
         */
        override val shortTitle: String
            get() = ResourceUtils.getString(
                ViewModeMapper.toDisplayMode(ManagerRegistry.settingManager.shelfViewMode).stringId
            )
    }

    object SortOption : ViewModeOrSortOption("Sort", "Sort") {

        override val label: String
            get() = ResourceUtils.getString(
                R.string.myshelf_option_dialog_sort_label
            )

        override val shortTitle: String
            get() = ResourceUtils.getString(
                ManagerRegistry.settingManager.currentSortMode.stringId
            )
    }
}
