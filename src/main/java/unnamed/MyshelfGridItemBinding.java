/*
 * Holds the views of a grid shelf cell for its RecyclerViewItemMyShelfBookPackGridBindingBase
 * base. The constructor stores each view it receives in a public final field and passes the rest
 * to the superclass. mPresenter and mViewModel are left for outside code to assign.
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

public abstract class MyshelfGridItemBinding extends RecyclerViewItemMyShelfBookPackGridBindingBase {
    /**
     * The nested badge binding owns the time-limit badge views, and their visibility is decided
     * there, not here.
     */
    public final MyshelfBadgeBinding myshelfBadge;
    /**
     * itemLayout is a Guideline, which draws nothing itself; it only positions other views in the
     * ConstraintLayout.
     */
    public final Guideline itemLayout;
    public final ConstraintLayout selectionOverlay;
    public final ImageView selectionFrame;
    public final FrameLayout editingIcon;
    public final FrameLayout eventIcon;
    public final ImageView badgeIcon;
    public final ImageView infoLayout;
    public final ImageView imageView2;
    public final ImageView imageView4;
    public final LinearLayout linearLayout8;
    public final ImageView imageView16;
    public final TextView completeLabel;
    public final TextView progressLabel;
    public final FrameLayout frameLayout15;
    public final TextView unreadLabel;
    /**
     * These are not final and not set by the constructor, so both may be null until assigned.
     */
    public ActionItem mPresenter;
    public MyShelfBookPackGrid mViewModel;

    /**
     * Arguments are matched by position and many share a type, so a reordered call still compiles
     * but puts views into the wrong fields.
     */
    public MyshelfGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MyshelfBadgeBinding myshelfBadge, Guideline itemLayout, ConstraintLayout selectionOverlay, ImageView selectionFrame, FrameLayout editingIcon, FrameLayout eventIcon, ImageView badgeIcon, ImageView infoLayout, ImageView imageView2, ImageView imageView4, LinearLayout linearLayout8, ImageView imageView16, TextView completeLabel, TextView progressLabel, FrameLayout frameLayout15, TextView unreadLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myshelfBadge = myshelfBadge;
        this.itemLayout = itemLayout;
        this.selectionOverlay = selectionOverlay;
        this.selectionFrame = selectionFrame;
        this.editingIcon = editingIcon;
        this.eventIcon = eventIcon;
        this.badgeIcon = badgeIcon;
        this.infoLayout = infoLayout;
        this.imageView2 = imageView2;
        this.imageView4 = imageView4;
        this.linearLayout8 = linearLayout8;
        this.imageView16 = imageView16;
        this.completeLabel = completeLabel;
        this.progressLabel = progressLabel;
        this.frameLayout15 = frameLayout15;
        this.unreadLabel = unreadLabel;
    }

    @Override
    public ImageView getCover() {
        return selectionFrame;
    }
}
