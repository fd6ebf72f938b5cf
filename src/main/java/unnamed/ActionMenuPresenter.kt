/*
 * Forwards toolbar callbacks to the AccountView, and handles menu clicks only for a logged-in
 * user.
 */
package unnamed

import android.view.View

class ActionMenuPresenter(val view: AccountView) : ToolbarListener {

    fun onStart() {}

    override fun onOptionMenuClick(clickedView: View) {
        if (!view.isLoggedIn()) {
            return
        }
        // A null session counts as not matching, so a MyShelfOption selection then reaches
        // view.matches.
        view.observeSelection { menu: BaseMenuItem ->
            if ((view.session?.matches(menu) != true) && menu is MyShelfOption) {
                view.matches(menu)
            }
        }
    }

    /**
     * The bar's back: the page goes back (hasActiveSubscription is its navigateBack).
     */
    override fun onDismiss() {
        view.hasActiveSubscription()
    }
}
