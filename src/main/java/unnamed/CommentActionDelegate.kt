/*
 * Routes actions on comment list items to a CommentPresenter, using dialogs shown from a host
 * Fragment. Call attach to store the presenter and fragment, and detach to clear both. Each
 * handler reaches them through safe calls, so once detached, presenter calls are skipped and the
 * choice dialog is not built. A choice dialog maps the selected label to hide, reply or edit, and
 * the write-comment dialogs report success back to the presenter.
 */
package unnamed

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.Fragment
import com.belroto.meb.R
import com.belroto.meb.dialog.writecommentdialog.WriteCommentDialog
import com.belroto.meb.store.bookdetail.CommentPresenter

class CommentActionDelegate : CommentActionListener {

    /**
     * Both references are nullable and are held only between attach and detach.
     */
    private var presenter: CommentPresenter? = null
    private var fragment: Fragment? = null

    fun attach(presenter: CommentPresenter?, fragment: Fragment?) {
        this.presenter = presenter
        this.fragment = fragment
    }

    fun detach() {
        this.presenter = null
        this.fragment = null
    }

    override fun showAlertDialog(message: String) {

    }

    override fun onItemClickWithViews(view: View, comment: TitledListable, bookDialogViewModels: List<DialogItemViewModel>) {
        // The choice dialog is built only when the fragment is attached and has a context.
        this.fragment?.context?.also { context ->
            SingleChoiceDialog.Builder<String>(context).apply {
                bookDialogViewModels?.forEach { addItem(SingleChoiceDialog.ChoiceItem(it.label)) }
                build().apply {
                    listener = (object : SingleChoiceDialog.OnItemSelectedListener<String> {
                        override fun onItemSelected(index: Int, selectedItem: String) {
                            // Matching is by label text, so a view model's label must equal one of
                            // these localized strings exactly; any other label does nothing.
                            when (selectedItem) {
                                R.string.hide_comment.localizedString -> {
                                    // Hiding is passed on only for CommentItemModel; other
                                    // TitledListable types are ignored here.
                                    if (comment is CommentItemModel) {
                                        presenter?.onClickHideComment(comment)
                                    }
                                }
                                R.string.reply_comment.localizedString -> {
                                    presenter?.onCommentSubmitted(comment)
                                }
                                R.string.edit_comment.localizedString -> {
                                    presenter?.onClickEditComment(comment)
                                }
                            }
                        }
                    })
                    // The dialog width follows its content and is anchored to the tapped view.
                    fixedWidth = WRAP_CONTENT
                    showFromView(view)
                }
            }
        }
    }

    override fun onItemLongClick(replyTo: CommentItemModel, dialogViewModel: CommentViewModel) {
        // Opens the quick-comment dialog keyed by replyTo.itemId; failures are dropped and success
        // forwards every field to addReply.
        WriteCommentDialog.replaceInstance().showForQuickComment(
                fragment?.fragmentManager, replyTo.itemId, dialogViewModel, object : CommentCallback {
            override fun onFailure(errorCode: Int, errorTitle: String?, errorMessage: Throwable?) = Unit
            override fun onSuccess(
                    comment: String?,
                    rate: Int,
                    rateScale: Int,
                    title: String?,
                    followNewsLetter: Boolean
            ) {
                presenter?.addReply(replyTo, comment, rate, rateScale, title, followNewsLetter)
            }
        }
        )
    }

    override fun onItemClick(editComment: TitledListable, dialogViewModel: CommentViewModel) {
        // Prefills the dialog with the item's title and, only when it is a BaseListItem, its html;
        // otherwise null is passed.
        WriteCommentDialog.replaceInstance().showForReview(
                fragment?.fragmentManager,
                editComment.title,
                -1,
                (editComment as? BaseListItem)?.html,
                dialogViewModel,
                object : CommentCallback {
                    override fun onFailure(errorCode: Int, errorTitle: String?, errorMessage: Throwable?) = Unit
                    override fun onSuccess(
                            comment: String?,
                            rate: Int,
                            rateScale: Int,
                            title: String?,
                            followNewsLetter: Boolean
                    ) {
                        // The edit's callback carries the new text in title and the new rating in
                        // rateScale; a null title is sent as an empty string.
                        presenter?.saveEditedMessage(editComment, title.orEmpty(), rateScale)
                    }
                })
    }
}
