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

public abstract class WriteCommentDialogBinding2Base extends ViewDataBinding {
    public final RoundRectButton dismissView;
    public final ImageButton shareFacebookButton;
    public final TextView closeDialogText;
    public final KnifeText ratingBar;
    public final LinearLayout spoilButton;
    public final TextView ratingLabel;
    public final RatingBar backgroundView;
    public final DialogFailLayoutBinding2 loadingIndicator;
    public final ImageView profileImage;
    public final LoadingIndicatorBinding successLayout;
    public final ImageButton shareFacebookAltButton;
    public final RelativeLayout spoilIconButton;
    public final TextView submitButton;
    public final TextView cancelButton;
    public final TextView spoilAltLabel;
    public final TextView boldButton;
    public final DialogResultBindingBase failLayout;
    public final ImageButton italicButton;
    public final ImageButton underlineButton;
    public final ImageButton imageButton17;
    public final TextView textView8;
    public IWriteCommentDialogPresenter mPresenter;
    public CommentViewModel mViewModel;

    public WriteCommentDialogBinding2Base(Object _bindingComponent, View _root, int _localFieldCount, RoundRectButton dismissView, ImageButton shareFacebookButton, TextView closeDialogText, KnifeText ratingBar, LinearLayout spoilButton, TextView ratingLabel, RatingBar backgroundView, DialogFailLayoutBinding2 loadingIndicator, ImageView profileImage, LoadingIndicatorBinding successLayout, ImageButton shareFacebookAltButton, RelativeLayout spoilIconButton, TextView submitButton, TextView cancelButton, TextView spoilAltLabel, TextView boldButton, DialogResultBindingBase failLayout, ImageButton italicButton, ImageButton underlineButton, ImageButton imageButton17, TextView textView8) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dismissView = dismissView;
        this.shareFacebookButton = shareFacebookButton;
        this.closeDialogText = closeDialogText;
        this.ratingBar = ratingBar;
        this.spoilButton = spoilButton;
        this.ratingLabel = ratingLabel;
        this.backgroundView = backgroundView;
        this.loadingIndicator = loadingIndicator;
        this.profileImage = profileImage;
        this.successLayout = successLayout;
        this.shareFacebookAltButton = shareFacebookAltButton;
        this.spoilIconButton = spoilIconButton;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.spoilAltLabel = spoilAltLabel;
        this.boldButton = boldButton;
        this.failLayout = failLayout;
        this.italicButton = italicButton;
        this.underlineButton = underlineButton;
        this.imageButton17 = imageButton17;
        this.textView8 = textView8;
    }

    public abstract void setPresenter(IWriteCommentDialogPresenter presenter);
    public abstract void setViewModel(CommentViewModel viewModel);

    public IWriteCommentDialogPresenter getPresenter() {
        return mPresenter;
    }

    public CommentViewModel getViewModel() {
        return mViewModel;
    }
}
