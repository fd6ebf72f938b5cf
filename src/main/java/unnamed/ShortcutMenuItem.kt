/*
 * Shortcut menu entries, each holding a mutable string resource id for its title.
 */
package unnamed

import com.belroto.meb.R

enum class ShortcutMenuItem (var menuTitleStrId : Int){
    SELECT_CATEGORY(R.string.setting_shortcut_select_category),
    CHANGE_COLOR(R.string.setting_shortcut_change_color),
    DELETE(R.string.setting_shortcut_delete)
}
