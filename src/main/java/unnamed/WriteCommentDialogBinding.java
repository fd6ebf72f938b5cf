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

/**
 * Binding for the write-comment dialog. The final fields are views, while presenter and viewModel
 * are variables assigned through the abstract setters.
 */
public abstract class WriteCommentDialogBinding extends ViewDataBinding {

    public IWriteCommentDialogPresenter presenter;
    public CommentViewModel viewModel;
    public final RoundRectButton submitButton;
    public final ImageButton closeButton;
    public final TextView titleText;
    public final KnifeText contentEditor;
    public final LinearLayout ratingContainer;
    public final TextView ratingText;
    public final RatingBar ratingBar;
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
     * Arguments map to fields purely by position, and several parameter names differ from their
     * fields. For example, transButton becomes closeButton, linearLayout2 becomes emojiPanel, and
     * linearLayout4 becomes includedEmoji. Callers must keep this exact order.
     */
    public WriteCommentDialogBinding(Object object, View view, int i, RoundRectButton roundRectButton, ImageButton transButton, TextView textView, KnifeText knifeText, LinearLayout linearLayout, TextView textView2, RatingBar ratingBar, DialogFailLayoutBinding linearLayout2, ImageView imageView, LoadingIndicatorBinding linearLayout3, ImageButton imageButton, RelativeLayout relativeLayout, TextView textView3, TextView textView4, TextView textView5, TextView textView6, DialogResultBindingBase linearLayout4, ImageButton imageButton2, ImageButton imageButton3, ImageButton imageButton4, TextView textView7) {
        super(object, view, i);
        this.submitButton = roundRectButton;
        this.closeButton = transButton;
        this.titleText = textView;
        this.contentEditor = knifeText;
        this.ratingContainer = linearLayout;
        this.ratingText = textView2;
        this.ratingBar = ratingBar;
        this.emojiPanel = linearLayout2;
        // Only the three included bindings (emojiPanel, includedToolbar, includedEmoji) are passed
        // to a(); plain views are not.
        setContainedBinding(this.emojiPanel);
        this.avatarImage = imageView;
        this.includedToolbar = linearLayout3;
        setContainedBinding(this.includedToolbar);
        this.cancelButton = imageButton;
        this.bottomBar = relativeLayout;
        this.countText = textView3;
        this.hintText = textView4;
        this.errorText = textView5;
        this.publishText = textView6;
        this.includedEmoji = linearLayout4;
        setContainedBinding(this.includedEmoji);
        this.boldButton = imageButton2;
        this.italicButton = imageButton3;
        this.linkButton = imageButton4;
        this.previewText = textView7;
    }

    /**
     * The fields are public, so assigning them directly skips whatever these setters do.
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
