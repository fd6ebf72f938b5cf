/*
 * Abstract data binding base for a shelf book-pack list row. It holds final references to the
 * row's views, which the constructor receives in a fixed positional order, and two mutable slots
 * for the row's action model and book-pack item. It binds nothing itself: the binding component,
 * root and local field count go straight to ViewDataBinding. getCover hands the cover loader the
 * ImageView stored in actionButton, and getCoverPlaceholder reports that there is no placeholder.
 */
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

public abstract class RecyclerViewItemMyShelfBookPackListBindingBase extends ViewDataBinding {
    public final TextView authorView;
    /**
     * Unlike the other fields, this holds the binding of an included layout rather than a plain
     * view.
     */
    public final MyshelfBadgeBinding badge;
    public final ConstraintLayout container;
    public final ImageView actionButton;
    public final Guideline editIcon;
    public final FrameLayout loadingIcon;
    public final ImageView videoIcon;
    public final ImageView menuButton;
    public final ImageView progressBar;
    public final ImageView imageView3;
    public final LinearLayout linearLayout4;
    public final ImageView imageView16;
    public final TextView publisherView;
    public final TextView completedView;
    public final TextView progressView;
    public final FrameLayout frameLayout17;
    public final ProgressBar progressBar2;
    public final TextView titleView;
    public final TextView notStartedView;
    /**
     * Both slots start null and are not assigned anywhere in this class; unlike the view fields,
     * they are not final.
     */
    public ActionItem mViewModel;
    public BookPackItem mItem;

    /**
     * Each argument after the local field count is assigned to the field of the same name, so
     * callers must pass the views in exactly this order. None of them is checked for null.
     */
    public RecyclerViewItemMyShelfBookPackListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView authorView, MyshelfBadgeBinding badge, ConstraintLayout container, ImageView actionButton, Guideline editIcon, FrameLayout loadingIcon, ImageView videoIcon, ImageView menuButton, ImageView progressBar, ImageView imageView3, LinearLayout linearLayout4, ImageView imageView16, TextView publisherView, TextView completedView, TextView progressView, FrameLayout frameLayout17, ProgressBar progressBar2, TextView titleView, TextView notStartedView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorView = authorView;
        this.badge = badge;
        this.container = container;
        this.actionButton = actionButton;
        this.editIcon = editIcon;
        this.loadingIcon = loadingIcon;
        this.videoIcon = videoIcon;
        this.menuButton = menuButton;
        this.progressBar = progressBar;
        this.imageView3 = imageView3;
        this.linearLayout4 = linearLayout4;
        this.imageView16 = imageView16;
        this.publisherView = publisherView;
        this.completedView = completedView;
        this.progressView = progressView;
        this.frameLayout17 = frameLayout17;
        this.progressBar2 = progressBar2;
        this.titleView = titleView;
        this.notStartedView = notStartedView;
    }

    /**
     * The cover image and the view shown until it has loaded (none in this layout), as the
     * shelf's cover loader reads them.
     */
    public ImageView getCover() {
        // Returns whatever view the constructor received in the actionButton position.
        return actionButton;
    }

    public View getCoverPlaceholder() {
        return null;
    }
}
