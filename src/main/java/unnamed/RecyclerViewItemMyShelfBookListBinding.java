/*
 * Abstract base for one shelf book row in list mode: it holds the mapped views, the included badge
 * binding, and the viewModel and item variables that the implementation binds and sends clicks to.
 * The constructor only stores what it is given, so the implementation decides which binding slot
 * feeds each field, and getCover exposes the cover view to the base class.
 */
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

public abstract class RecyclerViewItemMyShelfBookListBinding extends BookItemListBinding {
    public final TextView infoLabel;
    /**
     * An included child binding, not a view; the implementation sets its badge, forwards its
     * lifecycle owner and runs its pending bindings at the end of each pass.
     */
    public final MyshelfBadgeBinding badgeBinding;
    public final ConstraintLayout itemLayout;
    /**
     * coverImage, coverImageGuideLine, menuButtonIcon, readingStatus and editRadio have ids but no
     * binding expressions in the implementation, so executeBindings never writes to them.
     */
    public final ImageView coverImage;
    public final Guideline coverImageGuideLine;
    public final ImageView editLayout;
    public final RelativeLayout flagIcon;
    public final FrameLayout badgeIcon;
    public final ImageView editRadio;
    public final ImageView menuButton;
    public final ImageView downloadButton;
    public final ImageView markIcon;
    public final LinearLayout highlightLayout;
    public final ImageView menuButtonIcon;
    public final ProgressBar readingProgressBar;
    public final TextView secondaryLabel;
    public final TextView completeLabel;
    public final TextView progressLabel;
    public final FrameLayout readingStatus;
    public final TextView countLabel;
    public final ProgressBar loadingProgress;
    public final FrameLayout queuedLayout;
    public final TextView titleLabel;
    public final TextView pendingLabel;
    public final ProgressBar downloadProgressBar;
    /**
     * Receives every click, long click and edit-mode lookup; when it is null, taps on the row are
     * ignored.
     */
    public ActionItem viewModel;
    public ShelfBookItem item;

    /**
     * Many parameters share a type, so the argument order in the implementation's super call must
     * follow this list exactly, or views are swapped without a compile error.
     */
    public RecyclerViewItemMyShelfBookListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView infoLabel, MyshelfBadgeBinding badgeBinding, ConstraintLayout itemLayout, ImageView coverImage, Guideline coverImageGuideLine, ImageView editLayout, RelativeLayout flagIcon, FrameLayout badgeIcon, ImageView editRadio, ImageView menuButton, ImageView downloadButton, ImageView markIcon, LinearLayout highlightLayout, ImageView menuButtonIcon, ProgressBar readingProgressBar, TextView secondaryLabel, TextView completeLabel, TextView progressLabel, FrameLayout readingStatus, TextView countLabel, ProgressBar loadingProgress, FrameLayout queuedLayout, TextView titleLabel, TextView pendingLabel, ProgressBar downloadProgressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoLabel = infoLabel;
        this.badgeBinding = badgeBinding;
        this.itemLayout = itemLayout;
        this.coverImage = coverImage;
        this.coverImageGuideLine = coverImageGuideLine;
        this.editLayout = editLayout;
        this.flagIcon = flagIcon;
        this.badgeIcon = badgeIcon;
        this.editRadio = editRadio;
        this.menuButton = menuButton;
        this.downloadButton = downloadButton;
        this.markIcon = markIcon;
        this.highlightLayout = highlightLayout;
        this.menuButtonIcon = menuButtonIcon;
        this.readingProgressBar = readingProgressBar;
        this.secondaryLabel = secondaryLabel;
        this.completeLabel = completeLabel;
        this.progressLabel = progressLabel;
        this.readingStatus = readingStatus;
        this.countLabel = countLabel;
        this.loadingProgress = loadingProgress;
        this.queuedLayout = queuedLayout;
        this.titleLabel = titleLabel;
        this.pendingLabel = pendingLabel;
        this.downloadProgressBar = downloadProgressBar;
    }

    @Override
    public ImageView getCover() {
        return coverImage;
    }
}
