package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.ViewDataBinding;

public abstract class BookItemBinding extends ViewDataBinding {
    public final MyshelfBadgeBinding2 badge;
    public final Guideline editButton;
    public final ConstraintLayout coverLayout;
    public final ImageView checkIcon;
    public final ImageView badgeIcon;
    public final RelativeLayout selectLayout;
    public final FrameLayout deleteButton;
    public final FrameLayout menuButton;
    public final ImageView markIcon;
    public final ImageView retryButton;
    public final ImageView partialProgressText;
    public final ImageView progressFrame;
    public final LinearLayout initialProgressText;
    public final ImageView shareButton;
    public final ProgressBar progressBar;
    public final TextView countText;
    public final TextView titleText;
    public final TextView textView5;
    public final TextView textView2;
    public final FrameLayout frameLayout10;
    public final TextView textView11;
    public final ProgressBar fullProgressText;
    public ActionItem presenter;
    public BookItem item;

    public BookItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MyshelfBadgeBinding2 badge, Guideline editButton, ConstraintLayout coverLayout, ImageView checkIcon, ImageView badgeIcon, RelativeLayout selectLayout, FrameLayout deleteButton, FrameLayout menuButton, ImageView markIcon, ImageView retryButton, ImageView partialProgressText, ImageView progressFrame, LinearLayout initialProgressText, ImageView shareButton, ProgressBar progressBar, TextView countText, TextView titleText, TextView textView5, TextView textView2, FrameLayout frameLayout10, TextView textView11, ProgressBar fullProgressText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.editButton = editButton;
        this.coverLayout = coverLayout;
        this.checkIcon = checkIcon;
        this.badgeIcon = badgeIcon;
        this.selectLayout = selectLayout;
        this.deleteButton = deleteButton;
        this.menuButton = menuButton;
        this.markIcon = markIcon;
        this.retryButton = retryButton;
        this.partialProgressText = partialProgressText;
        this.progressFrame = progressFrame;
        this.initialProgressText = initialProgressText;
        this.shareButton = shareButton;
        this.progressBar = progressBar;
        this.countText = countText;
        this.titleText = titleText;
        this.textView5 = textView5;
        this.textView2 = textView2;
        this.frameLayout10 = frameLayout10;
        this.textView11 = textView11;
        this.fullProgressText = fullProgressText;
    }
}
