package unnamed

import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CategoryShortcut

/** Maps category shortcuts to adapter items. */
fun List<CategoryShortcut>.mapShortcutToAdapterItem(): List<StoreTabRecommendCategoryAdapterItem> =
    map { shortcut ->
        StoreTabRecommendCategoryAdapterItem(
            shortCutName = shortcut.shortCutName,
            id = shortcut.targetId,
            enable = shortcut.enable,
            color = shortcut.color ?: "b0d237",
        )
    }
