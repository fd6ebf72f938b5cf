/*
 * Maps between NavigationTarget values and their string tags, menu entries and deep-link root
 * URIs. Menus are rebuilt from scratch, one entry per target, using its navId, label and icon.
 */
package unnamed

import android.view.Menu

fun String.toRootType(): NavigationTarget {
    return NavigationTarget.fromTag(this)
}

fun Menu.createMenuFromRootTypeList(rootTypes: List<NavigationTarget>) {
    // Clearing first means repeated calls replace the entries rather than adding to them.
    clear()
    rootTypes.forEach {
        add(0, it.navId, 0, it.labelRes)
                .setIcon(it.iconRes)
    }
}

fun NavigationTarget.getRootUri() = when (this) {
    NavigationTarget.SHELF -> DeepLinkUris.getMyShelfUri()
    NavigationTarget.STORE -> DeepLinkUris.getStoreUri()
    NavigationTarget.MY_LIST -> DeepLinkUris.getMyListUri()
    NavigationTarget.SETTING -> DeepLinkUris.getSettingUri()
    NavigationTarget.CONTACT -> DeepLinkUris.buildContactRootUri()
    NavigationTarget.SCANNER -> DeepLinkUris.getScannerRootUri()
    // AR has no separate URI and opens the same scanner root as SCANNER.
    NavigationTarget.AR -> DeepLinkUris.getScannerRootUri()
}
