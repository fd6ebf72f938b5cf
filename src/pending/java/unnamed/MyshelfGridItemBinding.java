package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.ViewDataBinding;

public abstract class MyshelfGridItemBinding extends ViewDataBinding {
    public final MyshelfBadgeBinding2 selectionOverlay;
    public final Guideline myshelfBadge;
    public final ConstraintLayout itemLayout;
    public final ImageView eventIcon;
    public final FrameLayout selectionFrame;
    public final FrameLayout infoLayout;
    public final ImageView badgeIcon;
    public final ImageView editingIcon;
    public final ImageView progressLabel;
    public final ImageView imageView4;
    public final LinearLayout linearLayout8;
    public final ImageView imageView16;
    public final TextView completeLabel;
    public final TextView unreadLabel;
    public final FrameLayout frameLayout15;
    public final TextView textView5;
    public ActionItem mPresenter;
    public MyShelfBookPackGrid mViewModel;

    public MyshelfGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MyshelfBadgeBinding2 selectionOverlay, Guideline myshelfBadge, ConstraintLayout itemLayout, ImageView eventIcon, FrameLayout selectionFrame, FrameLayout infoLayout, ImageView badgeIcon, ImageView editingIcon, ImageView progressLabel, ImageView imageView4, LinearLayout linearLayout8, ImageView imageView16, TextView completeLabel, TextView unreadLabel, FrameLayout frameLayout15, TextView textView5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectionOverlay = selectionOverlay;
        this.myshelfBadge = myshelfBadge;
        this.itemLayout = itemLayout;
        this.eventIcon = eventIcon;
        this.selectionFrame = selectionFrame;
        this.infoLayout = infoLayout;
        this.badgeIcon = badgeIcon;
        this.editingIcon = editingIcon;
        this.progressLabel = progressLabel;
        this.imageView4 = imageView4;
        this.linearLayout8 = linearLayout8;
        this.imageView16 = imageView16;
        this.completeLabel = completeLabel;
        this.unreadLabel = unreadLabel;
        this.frameLayout15 = frameLayout15;
        this.textView5 = textView5;
    }
}
