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

public abstract class MyShelfItemBinding2Base extends BookItemListBinding {
    public final TextView infoLabel;
    public final MyshelfBadgeBinding2 badgeBinding;
    public final ConstraintLayout itemLayout;
    public final ImageView downloadButton;
    public final Guideline queuedLayout;
    public final ImageView editLayout;
    public final RelativeLayout flagIcon;
    public final FrameLayout badgeIcon;
    public final ImageView markIcon;
    public final ImageView menuButton;
    public final ImageView loadingProgress;
    public final ImageView highlightLayout;
    public final LinearLayout downloadProgressBar;
    public final ImageView imageView22;
    public final ProgressBar readingProgressBar;
    public final TextView secondaryLabel;
    public final TextView completeLabel;
    public final TextView progressLabel;
    public final FrameLayout frameLayout23;
    public final TextView countLabel;
    public final ProgressBar progressBar2;
    public final FrameLayout frameLayout16;
    public final TextView titleLabel;
    public final TextView pendingLabel;
    public final ProgressBar progressBar13;
    public ActionItem viewModel;
    public ShelfBookItem item;

    public MyShelfItemBinding2Base(Object _bindingComponent, View _root, int _localFieldCount, TextView infoLabel, MyshelfBadgeBinding2 badgeBinding, ConstraintLayout itemLayout, ImageView downloadButton, Guideline queuedLayout, ImageView editLayout, RelativeLayout flagIcon, FrameLayout badgeIcon, ImageView markIcon, ImageView menuButton, ImageView loadingProgress, ImageView highlightLayout, LinearLayout downloadProgressBar, ImageView imageView22, ProgressBar readingProgressBar, TextView secondaryLabel, TextView completeLabel, TextView progressLabel, FrameLayout frameLayout23, TextView countLabel, ProgressBar progressBar2, FrameLayout frameLayout16, TextView titleLabel, TextView pendingLabel, ProgressBar progressBar13) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoLabel = infoLabel;
        this.badgeBinding = badgeBinding;
        this.itemLayout = itemLayout;
        this.downloadButton = downloadButton;
        this.queuedLayout = queuedLayout;
        this.editLayout = editLayout;
        this.flagIcon = flagIcon;
        this.badgeIcon = badgeIcon;
        this.markIcon = markIcon;
        this.menuButton = menuButton;
        this.loadingProgress = loadingProgress;
        this.highlightLayout = highlightLayout;
        this.downloadProgressBar = downloadProgressBar;
        this.imageView22 = imageView22;
        this.readingProgressBar = readingProgressBar;
        this.secondaryLabel = secondaryLabel;
        this.completeLabel = completeLabel;
        this.progressLabel = progressLabel;
        this.frameLayout23 = frameLayout23;
        this.countLabel = countLabel;
        this.progressBar2 = progressBar2;
        this.frameLayout16 = frameLayout16;
        this.titleLabel = titleLabel;
        this.pendingLabel = pendingLabel;
        this.progressBar13 = progressBar13;
    }

    @Override
    public ImageView getCover() {
        return downloadButton;
    }
}
