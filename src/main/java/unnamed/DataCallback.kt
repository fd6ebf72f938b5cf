/*
 * Receives completion, a DialogActionItem success, or a BaseDialogFragment error.
 */
package unnamed

interface DataCallback<T> {
    fun onComplete()
    fun onSuccess(item: DialogActionItem<T>)
    fun onError(dialog: BaseDialogFragment)
}
