package unnamed

import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CategoryShortcut

// Function to map CategoryShortcut data to ShortcutListItem
fun mapShortcutsToItems(shortcuts: List<CategoryShortcut>): List<ShortcutListItem> {
    // Each shortcut's name becomes the title and its target id the item id; order and count are
    // kept, and an empty list maps to an empty list.
    return shortcuts.map { shortcut ->
        ShortcutListItem(name = shortcut.shortCutName,
            value = shortcut.targetId)
    }
}

// Function to map CategoryItem (from store categories) to ShortcutListItem
fun mapStoreCategoriesToItems(categories: List<CategoryItem>): List<ShortcutListItem> {
    // A null category name becomes an empty title; child categories are carried over as children.
    return categories.map { category ->
        ShortcutListItem(name = category.name ?: "", // Handle nullable name
            value = category.id, categories = category.children)
    }
}
