/*
 * Shows a picked comment in a titleless dialog. The CommentItem overload maps the comment and the
 * showCommentDialog flag into a PickedCommentDialogViewModel and passes it to the view-model
 * overload. That overload inflates the layout, configures and shows the Dialog, then sizes its
 * window. The PickedCommentDialog object exposes the first overload under a named holder.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil

import com.belroto.meb.R

fun show(
	context: Context,
	inflater: LayoutInflater,
	parent: ViewGroup?,
	pickedComment: CommentItem,
	showCommentDialog: Boolean,
	onBookInfoClicked: () -> Unit) {
	val mappedPickedComment = PickedCommentDialogMapper.mapToPickedCommentDialogViewModel(
		pickedComment,
		showCommentDialog)

	show(context, inflater, parent, mappedPickedComment, onBookInfoClicked)
}

fun show(
	context: Context,
	inflater: LayoutInflater,
	parent: ViewGroup?,
	pickedComment: PickedCommentDialogViewModel,
	onBookInfoClicked: () -> Unit) {
	// attachToParent is false: the root is handed to the dialog rather than added to parent.
	val dialogBinding = DataBindingUtil.inflate(
		inflater,
		R.layout.dialog_picked_comment,
		parent,
		false) as ScreenBinding

	val dialog = Dialog(context)
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
	// Touches outside the dialog do not close it.
	dialog.setCanceledOnTouchOutside(false)

	object : PickedCommentItemListener {
		override fun onItem(itemModel: PickedCommentCacheItemViewModel) {
		}
	}
	dialog.setCanceledOnTouchOutside(false)

	dialog.setContentView(dialogBinding.root)
	dialog.show()
	// The window is resized after show(). The width is a dimension resource truncated to int
	// pixels, so 320.7 becomes 320; the height wraps the content.
	val window = dialog.window
	window?.setLayout(
		ResourceUtils.getDimension(R.dimen.dialog_picked_comment_content_width).toInt(),
		ViewGroup.LayoutParams.WRAP_CONTENT)
}

object PickedCommentDialog {
	/**
	 * Delegates to the top-level show by its qualified name. An unqualified call here would
	 * resolve to this member and call itself.
	 */
	fun show(
		context: Context,
		inflater: LayoutInflater,
		parent: ViewGroup?,
		pickedComment: CommentItem,
		showCommentDialog: Boolean,
		onBookInfoClicked: () -> Unit) = unnamed.show(context, inflater, parent, pickedComment, showCommentDialog, onBookInfoClicked)
}
