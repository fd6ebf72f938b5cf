package unnamed

import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CategoryShortcut

// Function to map CategoryShortcut data to CategoryItem2
fun mapShortcutsToItems(shortcuts: List<CategoryShortcut>): List<CategoryItem2> {
    // Each shortcut's name becomes the title and its target id the item id; order and count are
    // kept, and an empty list maps to an empty list.
    return shortcuts.map { shortcut ->
        CategoryItem2(title = shortcut.shortCutName,
            id = shortcut.targetId)
    }
}

// Function to map CategoryItem (from store categories) to CategoryItem2
fun mapStoreCategoriesToItems(categories: List<CategoryItem>): List<CategoryItem2> {
    // A null category name becomes an empty title; child categories are carried over as children.
    return categories.map { category ->
        CategoryItem2(title = category.name ?: "", // Handle nullable name
            id = category.id, children = category.child)
    }
}
