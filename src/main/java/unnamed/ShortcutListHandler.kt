/*
 * Routes shortcut lists either straight to onShortcuts or through the personalize manager,
 * depending on whether a category group id was given.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CategoryShortcut
import com.belroto.meb.dataaccess.webservice.personalize.response.ShortcutCache

class ShortcutListHandler(
    private val categoryGroupId: Int,
    private val onShortcuts: (
        List<CategoryShortcut>,
        List<ShortcutCache>,
        Boolean
    ) -> Unit
) : (List<CategoryShortcut>, List<ShortcutCache>, Boolean) -> Unit {

    override fun invoke(
        list: List<CategoryShortcut>,
        shortcutCache: List<ShortcutCache>,
        isDownload: Boolean
    ) {
        deliverShortcuts(list, shortcutCache, isDownload)
    }

    fun deliverShortcuts(
        list: List<CategoryShortcut>,
        shortcutCache: List<ShortcutCache>,
        isDownload: Boolean
    ) {
        // With the UNDEFINED group id, the lists and download flag reach onShortcuts unchanged.
        if (categoryGroupId == CategoryGroupId.UNDEFINED.id) {
            onShortcuts(
                list,
                shortcutCache,
                isDownload
            )
        } else {
            // For a real group id the manager receives onShortcuts itself, so whether and when it
            // is called depends on processUserShortcut.
            ManagerRegistry
                .personalizeManager
                .processUserShortcut(
                    categoryGroupId,
                    list,
                    shortcutCache,
                    isDownload,
                    onShortcuts
                )
        }
    }
}
