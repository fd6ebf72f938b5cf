/*
 * Base of the write-comment dialog binding. The constructor fixes every view and the three
 * included panel bindings. Subclasses implement setPresenter and setViewModel to store mPresenter
 * and mViewModel and schedule a rebind. Three extra final fields point at the same panel objects
 * as failureView, progressView and successView, so both names reach one binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belroto.meb.dialog.writecommentdialog.IWriteCommentDialogPresenter;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.knifeEditText.KnifeText;

import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentWriteCommentBinding extends ViewDataBinding {
    public final RoundRectButton dismissView;
    public final ImageButton shareFacebookButton;
    public final TextView closeDialogText;
    public final KnifeText editor;
    public final LinearLayout spoilButton;
    public final TextView ratingLabel;
    public final RatingBar ratingBar;
    /**
     * The panel fields are child bindings with their own dirty state and lifecycle owner. The
     * subclass invalidates, passes the owner to and executes them along with this binding.
     */
    public final DialogFailLayoutBindingImpl failureView;
    public final ImageView profileImage;
    public final LoadingIndicatorBinding progressView;
    public final ImageButton shareFacebookAltButton;
    public final RelativeLayout spoilIconButton;
    public final TextView submitButton;
    public final TextView cancelButton;
    public final TextView spoilAltLabel;
    public final TextView publishText;
    public final DialogResultBindingBase successView;
    public final ImageButton boldButton;
    public final ImageButton italicButton;
    public final ImageButton underlineButton;
    public final TextView backgroundView;
    /**
     * The editor's frame and the dialog's root, set by the layout's binding.
     */
    public View editorLayout;
    /**
     * The three included panels under the names the layout's binding gives them.
     */
    public final DialogFailLayoutBindingImpl loadingIndicator;
    public final LoadingIndicatorBinding successLayout;
    public final DialogResultBindingBase failLayout;
    /**
     * Not set by this constructor. It stays null until the subclass assigns the root view.
     */
    public View rootView;
    /**
     * Written only through the subclass setters. The getters below return the last value stored,
     * which may be null.
     */
    public IWriteCommentDialogPresenter mPresenter;
    public CommentViewModel mViewModel;

    /**
     * The subclass casts each view from its mapBindings slot and passes it here. The order of
     * these parameters must match the order in which the subclass passes them.
     */
    public DialogFragmentWriteCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundRectButton dismissView, ImageButton shareFacebookButton, TextView closeDialogText, KnifeText editor, LinearLayout spoilButton, TextView ratingLabel, RatingBar ratingBar, DialogFailLayoutBindingImpl failureView, ImageView profileImage, LoadingIndicatorBinding progressView, ImageButton shareFacebookAltButton, RelativeLayout spoilIconButton, TextView submitButton, TextView cancelButton, TextView spoilAltLabel, TextView publishText, DialogResultBindingBase successView, ImageButton boldButton, ImageButton italicButton, ImageButton underlineButton, TextView backgroundView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dismissView = dismissView;
        this.shareFacebookButton = shareFacebookButton;
        this.closeDialogText = closeDialogText;
        this.editor = editor;
        this.spoilButton = spoilButton;
        this.ratingLabel = ratingLabel;
        this.ratingBar = ratingBar;
        this.failureView = failureView;
        this.profileImage = profileImage;
        this.progressView = progressView;
        this.shareFacebookAltButton = shareFacebookAltButton;
        this.spoilIconButton = spoilIconButton;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.spoilAltLabel = spoilAltLabel;
        this.publishText = publishText;
        this.successView = successView;
        this.boldButton = boldButton;
        this.italicButton = italicButton;
        this.underlineButton = underlineButton;
        this.backgroundView = backgroundView;
        // These assignments reuse objects stored above: loadingIndicator is failureView,
        // successLayout is progressView and failLayout is successView. The pairs match by type,
        // not by name.
        this.loadingIndicator = failureView;
        this.successLayout = progressView;
        this.failLayout = successView;
    }

    /**
     * Implementations store the value, set a dirty bit and request a rebind. Go through these
     * rather than writing the fields directly.
     */
    public abstract void setPresenter(IWriteCommentDialogPresenter presenter);
    public abstract void setViewModel(CommentViewModel viewModel);

    public IWriteCommentDialogPresenter getPresenter() {
        return mPresenter;
    }

    public CommentViewModel getViewModel() {
        return mViewModel;
    }
}
