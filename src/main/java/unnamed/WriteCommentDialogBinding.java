/*
 * Abstract data-binding base for a comment-writing dialog. It covers a rich-text editor, a rating
 * bar with its label, bold, italic and link buttons, count, hint, error, publish and preview text,
 * and three included child bindings. The constructor fixes every view reference in a final field,
 * while the presenter and the comment view model stay mutable. Subclasses implement the two
 * abstract setters, and the getters return the fields as they stand.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.dialog.writecommentdialog.IWriteCommentDialogPresenter;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.knifeEditText.KnifeText;

public abstract class WriteCommentDialogBinding extends ViewDataBinding {

    /**
     * Both models are public and non-final, so code can assign them directly as well as through
     * the setters.
     */
    public IWriteCommentDialogPresenter presenter;
    public CommentViewModel viewModel;
    /**
     * Five ImageButton arguments and seven TextView arguments share types, so swapping two of them
     * still compiles but binds the wrong view to the field.
     */
    public final RoundRectButton submitButton;
    public final ImageButton closeButton;
    public final TextView titleText;
    public final KnifeText contentEditor;
    public final LinearLayout ratingContainer;
    public final TextView ratingText;
    public final RatingBar ratingBar;
    /**
     * The three included bindings each have a different type: emojiPanel is a
     * DialogFailLayoutBinding, includedToolbar a LoadingIndicatorBinding and includedEmoji a
     * DialogResultBindingBase.
     */
    public final DialogFailLayoutBinding emojiPanel;
    public final ImageView avatarImage;
    public final LoadingIndicatorBinding includedToolbar;
    public final ImageButton cancelButton;
    public final RelativeLayout bottomBar;
    public final TextView countText;
    public final TextView hintText;
    public final TextView errorText;
    public final TextView publishText;
    public final DialogResultBindingBase includedEmoji;
    public final ImageButton boldButton;
    public final ImageButton italicButton;
    public final ImageButton linkButton;
    public final TextView previewText;

    /**
     * Arguments map to fields purely by position, in the order the fields are declared. Callers
     * must keep this exact order.
     */
    public WriteCommentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundRectButton submitButton, ImageButton closeButton, TextView titleText, KnifeText contentEditor, LinearLayout ratingContainer, TextView ratingText, RatingBar ratingBar, DialogFailLayoutBinding emojiPanel, ImageView avatarImage, LoadingIndicatorBinding includedToolbar, ImageButton cancelButton, RelativeLayout bottomBar, TextView countText, TextView hintText, TextView errorText, TextView publishText, DialogResultBindingBase includedEmoji, ImageButton boldButton, ImageButton italicButton, ImageButton linkButton, TextView previewText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.contentEditor = contentEditor;
        this.ratingContainer = ratingContainer;
        this.ratingText = ratingText;
        this.ratingBar = ratingBar;
        this.emojiPanel = emojiPanel;
        // Only the three included bindings (emojiPanel, includedToolbar, includedEmoji) are passed
        // to setContainedBinding(); plain views are not.
        setContainedBinding(this.emojiPanel);
        this.avatarImage = avatarImage;
        this.includedToolbar = includedToolbar;
        setContainedBinding(this.includedToolbar);
        this.cancelButton = cancelButton;
        this.bottomBar = bottomBar;
        this.countText = countText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.publishText = publishText;
        this.includedEmoji = includedEmoji;
        setContainedBinding(this.includedEmoji);
        this.boldButton = boldButton;
        this.italicButton = italicButton;
        this.linkButton = linkButton;
        this.previewText = previewText;
    }

    /**
     * These are left to subclasses; nothing in this class itself writes presenter or viewModel.
     */
    public abstract void setPresenter(IWriteCommentDialogPresenter iWriteCommentDialogPresenter);
    public abstract void setViewModel(CommentViewModel commentViewModel);

    public IWriteCommentDialogPresenter getPresenter() {
        return presenter;
    }

    public CommentViewModel getViewModel() {
        return viewModel;
    }
}
