/*
 * Holds the views of a large shelf book cell for its BookItemLargeBinding base. The constructor
 * receives each view already found and stores it in a public final field, while mPresenter and
 * mItem stay null until set from outside.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MyShelfItemBindingBase extends BookItemLargeBinding {
    /**
     * bannerBadge is the included badge layout's own binding, so its views are reached through it
     * rather than through fields here.
     */
    public final MyshelfBadgeBinding bannerBadge;
    public final ConstraintLayout coverImage;
    public final ImageView editButton;
    public final ImageView removeButton;
    public final RelativeLayout shareButton;
    public final FrameLayout bookmarkButton;
    public final ImageView loadingView;
    public final ImageView visibleView;
    public final ImageView backgroundView;
    public final ImageView checkedButton;
    public final ProgressBar maxProgressBar;
    public final ProgressBar progressBar;
    public final TextView countText;
    public final TextView titleText;
    public final FrameLayout frameLayout11;
    public final ProgressBar progressBar8;
    /**
     * These are not final and not set by the constructor, so code reading mPresenter or mItem must
     * allow for null until a caller assigns them.
     */
    public ActionItem mPresenter;
    public ShelfBookItem mItem;

    /**
     * The views arrive by position, so the argument order must match the field order exactly.
     * Several share a type (ImageView, ProgressBar, FrameLayout), so a swapped pair still compiles
     * but fills the wrong fields.
     */
    public MyShelfItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, MyshelfBadgeBinding bannerBadge, ConstraintLayout coverImage, ImageView editButton, ImageView removeButton, RelativeLayout shareButton, FrameLayout bookmarkButton, ImageView loadingView, ImageView visibleView, ImageView backgroundView, ImageView checkedButton, ProgressBar maxProgressBar, ProgressBar progressBar, TextView countText, TextView titleText, FrameLayout frameLayout11, ProgressBar progressBar8) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerBadge = bannerBadge;
        this.coverImage = coverImage;
        this.editButton = editButton;
        this.removeButton = removeButton;
        this.shareButton = shareButton;
        this.bookmarkButton = bookmarkButton;
        this.loadingView = loadingView;
        this.visibleView = visibleView;
        this.backgroundView = backgroundView;
        this.checkedButton = checkedButton;
        this.maxProgressBar = maxProgressBar;
        this.progressBar = progressBar;
        this.countText = countText;
        this.titleText = titleText;
        this.frameLayout11 = frameLayout11;
        this.progressBar8 = progressBar8;
    }

    @Override
    public ImageView getCover() {
        return editButton;
    }
}
