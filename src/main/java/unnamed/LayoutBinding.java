package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a card layout. stateModel and actionItem are variables, and the final fields are
 * views.
 */
public abstract class LayoutBinding extends ViewDataBinding {

    public final ImageView coverImage;
    public BookPackItem stateModel;
    public ActionItem actionItem;
    public final ImageView shareImage;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout overlayLayout;
    public final ProgressBar loadingBar;
    public final ImageView thumbImage;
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
     * imageView5 becomes shareImage and progressBar3 becomes footerProgress.
     */
    public LayoutBinding(Object object, View view, int i, MyshelfBadgeBinding linearLayout, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, FrameLayout frameLayout, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ProgressBar progressBar, ProgressBar progressBar2, TextView textView, TextView textView2, FrameLayout frameLayout2, ProgressBar progressBar3) {
        super(object, view, i);
        this.includedHeader = linearLayout;
        // Only the included header binding is passed to a().
        setContainedBinding(this.includedHeader);
        this.rootLayout = constraintLayout;
        this.coverImage = imageView;
        this.thumbImage = imageView2;
        this.overlayLayout = relativeLayout;
        this.contentFrame = frameLayout;
        this.badgeImage = imageView3;
        this.starImage = imageView4;
        this.shareImage = imageView5;
        this.closeImage = imageView6;
        this.loadingBar = progressBar;
        this.pageBar = progressBar2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.footerFrame = frameLayout2;
        this.footerProgress = progressBar3;
    }
}
