/*
 * Holds the views of a large book-pack cell as final fields: the cover image and its containers,
 * the bookmark, share, delete, check and status icons, the title, author and count texts, an
 * overlay and a guideline. It also carries grid and presenter variables for a subclass to bind.
 * The constructor stores each view exactly as it is given. It also makes this binding the
 * container of the included badge layout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class BookPackLargeBinding extends ViewDataBinding {

    /**
     * Non-final and not set by the constructor, so grid and presenter stay null until some other
     * code assigns them.
     */
    public MyShelfBookPackGrid grid;
    public BookShelfPresenter presenter;

    public final MyshelfBadgeBinding badge;

    public final Guideline guideline;

    public final ConstraintLayout contentLayout;

    public final ImageView coverImage;

    public final FrameLayout coverContainer;

    public final FrameLayout progressContainer;

    public final ImageView bookmarkIcon;

    public final ImageView shareIcon;

    public final ImageView deleteIcon;

    public final ImageView checkIcon;

    public final LinearLayout infoLayout;

    public final ImageView statusIcon;

    public final TextView titleText;

    public final TextView authorText;

    public final FrameLayout overlayContainer;

    public final TextView countText;

    public BookPackLargeBinding(final Object bindingComponent,
                                final View root,
                                final int localFieldCount,
                                final MyshelfBadgeBinding badge,
                                final Guideline guideline,
                                final ConstraintLayout contentLayout,
                                final ImageView coverImage,
                                final FrameLayout coverContainer,
                                final FrameLayout progressContainer,
                                final ImageView bookmarkIcon,
                                final ImageView shareIcon,
                                final ImageView deleteIcon,
                                final ImageView checkIcon,
                                final LinearLayout infoLayout,
                                final ImageView statusIcon,
                                final TextView titleText,
                                final TextView authorText,
                                final FrameLayout overlayContainer,
                                final TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.badge = badge;
        // Marks this binding as the badge binding's container, so a rebind that the badge requests
        // is forwarded to this binding.
        setContainedBinding(this.badge);
        this.guideline = guideline;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.coverContainer = coverContainer;
        this.progressContainer = progressContainer;
        this.bookmarkIcon = bookmarkIcon;
        this.shareIcon = shareIcon;
        this.deleteIcon = deleteIcon;
        this.checkIcon = checkIcon;
        this.infoLayout = infoLayout;
        this.statusIcon = statusIcon;
        this.titleText = titleText;
        this.authorText = authorText;
        this.overlayContainer = overlayContainer;
        this.countText = countText;
    }

    /**
     * The cover image and the view shown until it has loaded (none in this layout), as the
     * shelf's cover loader reads them.
     */
    public ImageView getCover() {
        return coverImage;
    }

    public View getCoverPlaceholder() {
        return null;
    }
}
