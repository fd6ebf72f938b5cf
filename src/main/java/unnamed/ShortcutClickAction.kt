/*
 * Click callback that asks the store tab to load the cached shortcut's section.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.personalize.response.ShortcutCache

class ShortcutClickAction(val cache: ShortcutCache,
                          val storeTabViewModel: StoreTabViewModel) : () -> Unit {
    override fun invoke() {
        val shortcutCacheId = cache.id
        // A null id makes the click do nothing; otherwise the id is converted with toInt().
        if (shortcutCacheId != null) {
            storeTabViewModel.loadShortcutSection(shortcutCacheId.toInt())
        }
    }
}
