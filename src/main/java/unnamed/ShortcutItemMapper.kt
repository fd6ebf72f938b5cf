/*
 * Converts between server category shortcuts and editable shortcut items in both directions, using
 * the list extension mappers.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CategoryShortcut

object ShortcutItemMapper {

    fun fromShortcuts(shortcuts: List<CategoryShortcut>, selected: Boolean): List<ShortcutItem> =
        shortcuts.mapToStoreSelectShortcutAdapterItem(selected)

    fun toCategoryShortcuts(items: List<ShortcutItem>): List<CategoryShortcut> = items.mapToCategoryShortcut()
}
