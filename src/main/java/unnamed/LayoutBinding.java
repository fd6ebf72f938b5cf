/*
 * Abstract data-binding base for a layout with cover, thumbnail, badge, star, share and close
 * images, title and subtitle text, three progress bars, two frames, an overlay and an included
 * badge header binding. The constructor stores each view reference once in a final field, so views
 * cannot be swapped later. The state model and action item stay mutable fields that are filled in
 * after construction.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBinding extends ViewDataBinding {

    public final ImageView coverImage;
    /**
     * Unlike the view fields, this and actionItem are non-final and stay null until something
     * assigns them.
     */
    public BookPackItem stateModel;
    public ActionItem actionItem;
    public final ImageView shareImage;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout overlayLayout;
    /**
     * loadingBar, pageBar and footerProgress are all ProgressBar arguments, so swapping two of
     * them in the constructor call still compiles but binds the wrong bar to the field.
     */
    public final ProgressBar loadingBar;
    public final ImageView thumbImage;
    /**
     * titleText and subtitleText share the TextView type and follow each other in the argument
     * list, so their order has to be kept by hand.
     */
    public final TextView titleText;
    public final ProgressBar footerProgress;
    public final FrameLayout contentFrame;
    public final ImageView starImage;
    public final TextView subtitleText;
    public final ProgressBar pageBar;
    public final ImageView closeImage;
    public final ImageView badgeImage;
    public final FrameLayout footerFrame;
    public final MyshelfBadgeBinding includedHeader;

    /**
     * Arguments are positional and in a different order from the field declarations. For example,
     * shareImage is the second field but the ninth view argument, and footerProgress the last.
     */
    public LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, MyshelfBadgeBinding includedHeader, ConstraintLayout rootLayout, ImageView coverImage, ImageView thumbImage, RelativeLayout overlayLayout, FrameLayout contentFrame, ImageView badgeImage, ImageView starImage, ImageView shareImage, ImageView closeImage, ProgressBar loadingBar, ProgressBar pageBar, TextView titleText, TextView subtitleText, FrameLayout footerFrame, ProgressBar footerProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedHeader = includedHeader;
        // Only the included header binding is passed to setContainedBinding().
        setContainedBinding(this.includedHeader);
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.thumbImage = thumbImage;
        this.overlayLayout = overlayLayout;
        this.contentFrame = contentFrame;
        this.badgeImage = badgeImage;
        this.starImage = starImage;
        this.shareImage = shareImage;
        this.closeImage = closeImage;
        this.loadingBar = loadingBar;
        this.pageBar = pageBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerFrame = footerFrame;
        this.footerProgress = footerProgress;
    }
}
