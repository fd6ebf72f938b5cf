/*
 * Maps category shortcuts to shortcut items in their order, keeping only each shortcut's name and
 * target id.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CategoryShortcut

object CategoryItemMapper {

    fun fromShortcuts(shortcuts: List<CategoryShortcut>): List<ShortcutCategoryItem> =
        shortcuts.map { ShortcutCategoryItem(it.shortCutName, it.targetId) }
}
