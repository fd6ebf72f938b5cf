package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.ViewDataBinding;

public abstract class BookPackGridBinding extends ViewDataBinding {
    public final TextView badge;
    public final MyshelfBadgeBinding2 authorView;
    public final ConstraintLayout container;
    public final ImageView loadingIcon;
    public final Guideline publisherView;
    public final FrameLayout completedView;
    public final ImageView videoIcon;
    public final ImageView notStartedView;
    public final ImageView actionButton;
    public final ImageView editIcon;
    public final LinearLayout menuButton;
    public final ImageView progressBar;
    public final TextView titleView;
    public final TextView textView10;
    public final TextView textView9;
    public final FrameLayout frameLayout17;
    public final ProgressBar progressView;
    public final TextView textView5;
    public final TextView textView8;
    public ActionItem mViewModel;
    public BookPackItem mItem;

    public BookPackGridBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView badge, MyshelfBadgeBinding2 authorView, ConstraintLayout container, ImageView loadingIcon, Guideline publisherView, FrameLayout completedView, ImageView videoIcon, ImageView notStartedView, ImageView actionButton, ImageView editIcon, LinearLayout menuButton, ImageView progressBar, TextView titleView, TextView textView10, TextView textView9, FrameLayout frameLayout17, ProgressBar progressView, TextView textView5, TextView textView8) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.authorView = authorView;
        this.container = container;
        this.loadingIcon = loadingIcon;
        this.publisherView = publisherView;
        this.completedView = completedView;
        this.videoIcon = videoIcon;
        this.notStartedView = notStartedView;
        this.actionButton = actionButton;
        this.editIcon = editIcon;
        this.menuButton = menuButton;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.textView10 = textView10;
        this.textView9 = textView9;
        this.frameLayout17 = frameLayout17;
        this.progressView = progressView;
        this.textView5 = textView5;
        this.textView8 = textView8;
    }
}
