/*
 * An abstract data binding for a shelf book cell that keeps each view of the cell in a final
 * field. Through BookItemGridBinding, it tells the shelf's cover loader which of those views holds
 * the cover. The cell's bound values, presenter and item, stay unset until binding assigns them.
 * The placeholder view stays the inherited null.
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

public abstract class BookItemBinding extends BookItemGridBinding {
    /**
     * badge is a nested binding for the badge's own layout, not a single view.
     */
    public final MyshelfBadgeBinding badge;
    public final Guideline bottomBarGuideLine;
    public final ConstraintLayout editButton;
    public final ImageView selectLayout;
    public final ImageView deleteButton;
    public final RelativeLayout menuButton;
    public final FrameLayout checkIcon;
    public final FrameLayout badgeIcon;
    public final ImageView markIcon;
    public final ImageView retryButton;
    public final ImageView progressFrame;
    public final ImageView shareButton;
    public final LinearLayout linearLayout14;
    public final ImageView imageView21;
    public final ProgressBar progressBar;
    public final TextView fullProgressText;
    public final TextView partialProgressText;
    public final TextView countText;
    public final TextView titleText;
    public final FrameLayout coverLayout;
    public final TextView initialProgressText;
    public final ProgressBar progressBar7;
    /**
     * Not final and not set by the constructor, so both are null until the cell is bound.
     */
    public ActionItem presenter;
    public ShelfBookItem item;

    /**
     * Each argument is assigned to its field by name, not by position. progressFrame is the fourth
     * parameter and selectLayout the eleventh, which differs from the field order, so a caller
     * must pass views in this parameter order.
     */
    public BookItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MyshelfBadgeBinding badge, Guideline bottomBarGuideLine, ConstraintLayout editButton, ImageView progressFrame, ImageView deleteButton, RelativeLayout menuButton, FrameLayout checkIcon, FrameLayout badgeIcon, ImageView markIcon, ImageView retryButton, ImageView selectLayout, ImageView shareButton, LinearLayout linearLayout14, ImageView imageView21, ProgressBar progressBar, TextView fullProgressText, TextView partialProgressText, TextView countText, TextView titleText, FrameLayout coverLayout, TextView initialProgressText, ProgressBar progressBar7) {
        // The binding component, root view and local field count go unchanged through the grid
        // binding's constructor to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.bottomBarGuideLine = bottomBarGuideLine;
        this.editButton = editButton;
        this.selectLayout = selectLayout;
        this.deleteButton = deleteButton;
        this.menuButton = menuButton;
        this.checkIcon = checkIcon;
        this.badgeIcon = badgeIcon;
        this.markIcon = markIcon;
        this.retryButton = retryButton;
        this.progressFrame = progressFrame;
        this.shareButton = shareButton;
        this.linearLayout14 = linearLayout14;
        this.imageView21 = imageView21;
        this.progressBar = progressBar;
        this.fullProgressText = fullProgressText;
        this.partialProgressText = partialProgressText;
        this.countText = countText;
        this.titleText = titleText;
        this.coverLayout = coverLayout;
        this.initialProgressText = initialProgressText;
        this.progressBar7 = progressBar7;
    }

    /**
     * The cover (id coverImage) sits in the slot of progressFrame, the one ImageView the cell's
     * bindings only give a background: selectLayout is gone unless the book waits for its download.
     */
    @Override
    public ImageView getCover() {
        // Whatever loads into getCover() therefore draws into the view held as progressFrame.
        return progressFrame;
    }
}
