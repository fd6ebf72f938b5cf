package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MyShelfItemBindingBase extends ViewDataBinding {
    public final MyshelfBadgeBinding2 loadingView;
    public final ConstraintLayout visibleView;
    public final ImageView coverImage;
    public final ImageView backgroundView;
    public final RelativeLayout bannerBadge;
    public final FrameLayout editButton;
    public final ImageView removeButton;
    public final ImageView shareButton;
    public final ImageView bookmarkButton;
    public final ImageView checkedButton;
    public final ProgressBar maxProgressBar;
    public final ProgressBar progressBar;
    public final TextView countText;
    public final TextView titleText;
    public final FrameLayout frameLayout11;
    public final ProgressBar progressBar8;
    public ActionItem mPresenter;
    public ShelfItem mItem;

    public MyShelfItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, MyshelfBadgeBinding2 loadingView, ConstraintLayout visibleView, ImageView coverImage, ImageView backgroundView, RelativeLayout bannerBadge, FrameLayout editButton, ImageView removeButton, ImageView shareButton, ImageView bookmarkButton, ImageView checkedButton, ProgressBar maxProgressBar, ProgressBar progressBar, TextView countText, TextView titleText, FrameLayout frameLayout11, ProgressBar progressBar8) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.visibleView = visibleView;
        this.coverImage = coverImage;
        this.backgroundView = backgroundView;
        this.bannerBadge = bannerBadge;
        this.editButton = editButton;
        this.removeButton = removeButton;
        this.shareButton = shareButton;
        this.bookmarkButton = bookmarkButton;
        this.checkedButton = checkedButton;
        this.maxProgressBar = maxProgressBar;
        this.progressBar = progressBar;
        this.countText = countText;
        this.titleText = titleText;
        this.frameLayout11 = frameLayout11;
        this.progressBar8 = progressBar8;
    }
}
