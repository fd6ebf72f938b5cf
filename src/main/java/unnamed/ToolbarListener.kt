package unnamed

import android.view.View

/**
 * Callbacks a toolbar owner implements for clicks, dismissal and loading more. The reader's
 * toolbar names them option menu (its action item), back and home.
 */
interface ToolbarListener {
    fun onItemClick(view: View) {
        onOptionMenuClick(view)
    }

    fun onDismiss() {
        onBackClick()
    }

    fun onLoadMore() {
    }

    fun onOptionMenuClick(v: View) {
    }

    fun onBackClick() {
    }

    fun onClickBack() {
        onBackClick()
    }

    fun onClickOptionMenu(v: View) {
        onOptionMenuClick(v)
    }

    fun onHomeClick() {
    }

    fun onViewClicked(v: View) {
    }

    fun onActionClicked() {
    }

    fun onBackClicked() {
    }

    fun onTitleClick() {
    }

    fun onBackButtonClick() {
    }

    fun onOptionMenuButtonClick(view: View) {
    }
}
