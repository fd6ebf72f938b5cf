/*
 * Menu item with fixed flags and the feature-flag value read at construction.
 */
package unnamed

import com.belroto.meb.R

class WishAndShareItemViewModel : BookDetailMenuItem(false, false, false, true, FeatureFlags.flagValue()) {
    override fun getLayoutId() = R.layout.serie_manage_wish_and_share_item
}
