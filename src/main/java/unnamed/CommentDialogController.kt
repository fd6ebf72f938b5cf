/*
 * Opens the write-comment dialog for a book and forwards a successful submission to the bound
 * comment presenter. bind supplies the presenter and fragment manager and unbind drops them, so
 * the dialog's callback reaches a presenter only while the controller is bound.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import com.belroto.meb.dialog.writecommentdialog.WriteCommentDialog
import com.belroto.meb.store.bookdetail.CommentBoxPresenter

class CommentDialogController : ActionView {
    private var presenter: CommentBoxPresenter? = null
    private var host: FragmentManager? = null

    /**
     * Both values may be null, and with no presenter the callback's post is skipped by the safe
     * call.
     */
    fun bind(presenter: CommentBoxPresenter?, host: FragmentManager?) {
        this.presenter = presenter
        this.host = host
    }


    fun unbind() {
        presenter = null
        host = null
    }

    override fun showWriteCommentDialog(bookId: Int, authorId: Int, dialogViewModel: CommentViewModel) {
        val callback = object : CommentCallback {
            override fun onSuccess(
                userName: String?,
                rating: Int,
                reviewId: Int,
                message: String?,
                isEdit: Boolean
            ) {
                presenter?.postComment(
                    book_id = bookId,
                    commentId = userName,
                    book_rating = rating,
                    userRating = reviewId,
                    message = message,
                    sponsored = isEdit
                )
            }

            // Failures from the dialog are ignored, so nothing is posted and no error is shown.
            override fun onFailure(errorCode: Int, error: String?, throwable: Throwable?) {}
        }

        WriteCommentDialog.replaceInstance().showForBook(
            host,
            bookId,
            authorId,
            dialogViewModel,
            callback
        )
    }
}
