/*
 * Maps category shortcuts to color item view models and back, one item per element and in the same
 * order.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CategoryShortcut

fun List<CategoryShortcut>.mapToStoreSelectShortcutAdapterItem(
    selected: Boolean = false
): List<CategoryColorItemViewModel> {
    // A null shortName falls back to shortCutName and a null color to a fixed hex code; every item
    // gets the same selected flag.
    return map { shortcut ->
        CategoryColorItemViewModel(
            name = shortcut.shortName ?: shortcut.shortCutName,
            colorIndex = shortcut.targetId,
            colorHexCode = shortcut.color ?: "b0d237",
            selected = selected

        )
    }
}

fun List<CategoryColorItemViewModel>.mapToCategoryShortcut(): List<CategoryShortcut> {
    return map { item ->
        CategoryShortcut(
            targetId = item.colorIndex,
            color = item.colorHexCode,
            name = item.categoryName
        )
    }
}
