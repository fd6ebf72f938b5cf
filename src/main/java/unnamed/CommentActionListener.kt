/*
 * Click, long-click and alert callbacks; one click variant also receives the clicked View and
 * dialog item models.
 */
package unnamed

import android.view.View

interface CommentActionListener {
    fun onItemClick(item: TitledListable, context: CommentViewModel)
    fun onItemClickWithViews(view: View, item: TitledListable, richContexts: kotlin.collections.List<DialogItemViewModel>)
    fun onItemLongClick(item: CommentItemModel, context: CommentViewModel)
    fun showAlertDialog(message: String)
}
