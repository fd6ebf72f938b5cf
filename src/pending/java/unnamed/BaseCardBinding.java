package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseCardBinding extends ViewDataBinding {
    public final TextView authorText;
    public final ImageView thumbnailImage;
    public final TextView titleText;
    public final View ratingView;
    public final FrameLayout commentFrame;
    public final PickedCommentBindingImpl pickedContainer;
    public final TextView textView5;
    public final ImageView imageView7;
    public PickedCommentPresenter presenter;
    public PickedCommentCacheItemViewModel cardItem;

    public BaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView authorText, ImageView thumbnailImage, TextView titleText, View ratingView, FrameLayout commentFrame, PickedCommentBindingImpl pickedContainer, TextView textView5, ImageView imageView7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorText = authorText;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.ratingView = ratingView;
        this.commentFrame = commentFrame;
        this.pickedContainer = pickedContainer;
        this.textView5 = textView5;
        this.imageView7 = imageView7;
    }

    public abstract void setCardItem(PickedCommentCacheItemViewModel cardItem);
}
