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

public abstract class MyShelfItemBinding2Base extends ViewDataBinding {
    public final TextView infoLabel;
    public final MyshelfBadgeBinding2 badgeBinding;
    public final ConstraintLayout itemLayout;
    public final ImageView flagIcon;
    public final Guideline downloadButton;
    public final ImageView badgeIcon;
    public final RelativeLayout queuedLayout;
    public final FrameLayout highlightLayout;
    public final ImageView markIcon;
    public final ImageView editLayout;
    public final ImageView menuButton;
    public final ImageView downloadProgressBar;
    public final LinearLayout linearLayout5;
    public final ImageView imageView22;
    public final ProgressBar readingProgressBar;
    public final TextView secondaryLabel;
    public final TextView completeLabel;
    public final TextView countLabel;
    public final FrameLayout frameLayout23;
    public final TextView titleLabel;
    public final ProgressBar progressLabel;
    public final FrameLayout frameLayout16;
    public final TextView pendingLabel;
    public final TextView textView9;
    public final ProgressBar loadingProgress;
    public ActionItem viewModel;
    public Publication item;

    public MyShelfItemBinding2Base(Object _bindingComponent, View _root, int _localFieldCount, TextView infoLabel, MyshelfBadgeBinding2 badgeBinding, ConstraintLayout itemLayout, ImageView flagIcon, Guideline downloadButton, ImageView badgeIcon, RelativeLayout queuedLayout, FrameLayout highlightLayout, ImageView markIcon, ImageView editLayout, ImageView menuButton, ImageView downloadProgressBar, LinearLayout linearLayout5, ImageView imageView22, ProgressBar readingProgressBar, TextView secondaryLabel, TextView completeLabel, TextView countLabel, FrameLayout frameLayout23, TextView titleLabel, ProgressBar progressLabel, FrameLayout frameLayout16, TextView pendingLabel, TextView textView9, ProgressBar loadingProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoLabel = infoLabel;
        this.badgeBinding = badgeBinding;
        this.itemLayout = itemLayout;
        this.flagIcon = flagIcon;
        this.downloadButton = downloadButton;
        this.badgeIcon = badgeIcon;
        this.queuedLayout = queuedLayout;
        this.highlightLayout = highlightLayout;
        this.markIcon = markIcon;
        this.editLayout = editLayout;
        this.menuButton = menuButton;
        this.downloadProgressBar = downloadProgressBar;
        this.linearLayout5 = linearLayout5;
        this.imageView22 = imageView22;
        this.readingProgressBar = readingProgressBar;
        this.secondaryLabel = secondaryLabel;
        this.completeLabel = completeLabel;
        this.countLabel = countLabel;
        this.frameLayout23 = frameLayout23;
        this.titleLabel = titleLabel;
        this.progressLabel = progressLabel;
        this.frameLayout16 = frameLayout16;
        this.pendingLabel = pendingLabel;
        this.textView9 = textView9;
        this.loadingProgress = loadingProgress;
    }
}
