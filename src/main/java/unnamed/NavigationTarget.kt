/*
 * Lists the app's navigation destinations, each pairing a string tag with a navigation id, a label
 * string and an icon drawable; fromTag maps a stored tag back to its destination.
 */
package unnamed

import com.belroto.meb.R

enum class NavigationTarget(
    val tag: String,
    val navId: Int,
    val labelRes: Int,
    val iconRes: Int
) {
    SHELF(
        tag = "shelf",
        navId = R.id.navigation_my_shelf,
        labelRes = R.string.myshelf_tab_label,
        iconRes = R.drawable.ic_shelf_24
    ),
    STORE(
        tag = "store",
        navId = R.id.navigation_store,
        labelRes = R.string.store_tab_tabel,
        iconRes = R.drawable.ic_store_24
    ),
    MY_LIST(
        tag = "my_list",
        navId = R.id.navigation_my_list,
        labelRes = R.string.mylist_tab_label,
        iconRes = R.drawable.ic_my_list_24
    ),
    SETTING(
        tag = "setting",
        navId = R.id.navigation_setting,
        labelRes = R.string.setting_tab_label,
        iconRes = R.drawable.ic_setting_24
    ),
    CONTACT(
        tag = "contact",
        navId = R.id.navigation_contact,
        labelRes = R.string.contact_tab_label,
        iconRes = R.drawable.ic_contact_24
    ),
    SCANNER(
        tag = "scanner",
        navId = R.id.navigation_scanner,
        labelRes = R.string.scan_tab_label,
        iconRes = R.drawable.ic_scan_code
    ),
    AR(
        tag = "ar",
        navId = R.id.navigation_ar,
        labelRes = R.string.ar_tab_label,
        iconRes = R.drawable.ic_camera_grey
    );

    companion object {
        /**
         * Compares tags exactly and case-sensitively; the seven tags all differ, so at most one
         * entry matches. An unknown tag such as "Shelf" or "home" falls back to SHELF instead of
         * failing.
         */
        fun fromTag(tag: String): NavigationTarget =
            values().firstOrNull { it.tag == tag } ?: SHELF
    }
}
