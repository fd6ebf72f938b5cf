/*
 * Maps each category shortcut, in order, to a ShortcutCategoryItem built from its name and target
 * id.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CategoryShortcut

fun List<CategoryShortcut>.mapToSelectCategoryAdapterItem(): List<ShortcutCategoryItem> {
    return map { shortcut ->
        ShortcutCategoryItem(
            shortcut.shortCutName,
            shortcut.targetId
        )
    }
}
