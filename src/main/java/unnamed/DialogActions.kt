/*
 * Builds DataCallback objects that keep a dialog handed in through onError. They dismiss it on
 * onComplete, or on onSuccess only when the action returns true.
 */
package unnamed

fun <T> createDialogAction(onActionClicked: DialogActionItem<T>.() -> Boolean): DataCallback<T> {
    return object : DataCallback<T> {
        /**
         * Stays null until onError supplies a dialog, and until then each dismiss call does
         * nothing.
         */
        var dialog: BaseDialogFragment? = null

        override fun onError(error: BaseDialogFragment) {
            dialog = error
        }

        override fun onSuccess(data: DialogActionItem<T>) {
            // The dialog closes only when the action reports it was handled
            if (data.onActionClicked())
                dialog?.dismiss()
        }

        override fun onComplete() {
            dialog?.dismiss()
        }
    }
}

/**
 * Adapts a lambda that takes the item as a parameter to the receiver form that createDialogAction
 * expects.
 */
fun <T> actionItemClickListener(onActionClicked: (DialogActionItem<T>) -> Boolean): DataCallback<T> =
    createDialogAction { onActionClicked(this) }
