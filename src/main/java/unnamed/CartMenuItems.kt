/*
 * Cart menu items. The clear-cart entry takes its title from a string resource and falls back to
 * the English label when that lookup gives null.
 */
package unnamed

import com.belroto.meb.R

sealed class CartMenuItems(label: String, isActive: Boolean) : BaseMenuItem(label, isActive) {

    class ClearCartMenuItem(active: Boolean) : CartMenuItems("Clear My Cart", active) {
        override fun getTitle() = ResourceUtils.getString(R.string.menu_item_clear_my_cart)
                ?: "Clear My Cart"
    }

}
