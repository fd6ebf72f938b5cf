package unnamed

import android.view.View

class ActionMenuPresenter(val view: AccountView) : ToolbarListener {

    override fun onHomeClick() {}

    /**
     * Does nothing for a logged-out user.
     */
    override fun onOptionMenuClick(clickedView: View) {
        if (!view.isLoggedIn()) {
            return
        }
        view.observeSelection { menu: BaseMenuItem ->
            if ((view.session?.matches(menu) != true) && menu is MyShelfOption) {
                view.matches(menu)
            }
        }
    }

    override fun onBackClick() {
        view.hasActiveSubscription()
    }
}
