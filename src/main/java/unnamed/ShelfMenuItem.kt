package unnamed

import com.belroto.meb.R

/**
 * The shelf's toolbar menu: how books are shown and how they are sorted.
 */
sealed class ShelfMenuItem(title: String) : BaseMenuItem(title) {
    object ViewMode : ShelfMenuItem(StringUtils.getLocalizedString(R.string.shelf_menu_view_mode))
    object Sort : ShelfMenuItem(StringUtils.getLocalizedString(R.string.shelf_menu_sort))
}
