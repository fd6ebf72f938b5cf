/*
 * Lazily creates one shared view model and returns that instance on every call.
 */
package unnamed

private val mViewModel by lazy { BookDetailManageViewModel() }

fun getViewModel(): BookDetailManageViewModel = mViewModel
