/*
 * Abstract data-binding base for a card: the constructor takes views already found by the caller
 * and keeps them in final fields, while the presenter and card item stay mutable.
 */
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
    public final View commentFrame;
    public final FrameLayout frameLayout2;
    /**
     * The picked comment area arrives as a nested binding object rather than a plain view.
     */
    public final PickedCommentBindingImpl pickedContainer;
    public final TextView ratingView;
    public final ImageView imageView7;
    public PickedCommentPresenter presenter;
    public PickedCommentCacheItemViewModel cardItem;

    public BaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView authorText, ImageView thumbnailImage, TextView titleText, View commentFrame, FrameLayout frameLayout2, PickedCommentBindingImpl pickedContainer, TextView ratingView, ImageView imageView7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorText = authorText;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.commentFrame = commentFrame;
        this.frameLayout2 = frameLayout2;
        this.pickedContainer = pickedContainer;
        this.ratingView = ratingView;
        this.imageView7 = imageView7;
    }

    /**
     * getCardItem reads only the cardItem field, so it returns what was set only if the
     * implementation stores into that field.
     */
    public abstract void setCardItem(PickedCommentCacheItemViewModel cardItem);

    public PickedCommentCacheItemViewModel getCardItem() {
        return cardItem;
    }
}
