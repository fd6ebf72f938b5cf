package unnamed

import android.view.View

/**
 * Callbacks a toolbar owner implements for clicks, dismissal and loading more. The screens name the
 * same three clicks in several ways, so each name hands on to the next until one is overridden:
 * back (onClickBack, onDismiss, onBackClick, onBackButtonClick, onBackClicked), the option menu
 * (onClickOptionMenu, onItemClick, onOptionMenuClick, onOptionMenuButtonClick, onViewClicked) and the
 * title (onLoadMore, onHomeClick, onTitleClick, onActionClicked). The toolbar bindings call the first.
 */
interface ToolbarListener {
    fun onItemClick(view: View) {
        onOptionMenuClick(view)
    }

    fun onDismiss() {
        onBackClick()
    }

    fun onLoadMore() {
        onHomeClick()
    }

    fun onOptionMenuClick(v: View) {
        onOptionMenuButtonClick(v)
    }

    fun onBackClick() {
        onBackButtonClick()
    }

    fun onClickBack() {
        onDismiss()
    }

    fun onClickOptionMenu(v: View) {
        onItemClick(v)
    }

    fun onHomeClick() {
        onTitleClick()
    }

    fun onViewClicked(v: View) {
    }

    fun onActionClicked() {
    }

    fun onBackClicked() {
    }

    fun onTitleClick() {
        onActionClicked()
    }

    fun onBackButtonClick() {
        onBackClicked()
    }

    fun onOptionMenuButtonClick(view: View) {
        onViewClicked(view)
    }
}
