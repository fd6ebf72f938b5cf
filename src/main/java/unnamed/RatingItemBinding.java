/*
 * Abstract data-binding base for a picked-comment row. It keeps the author, title and rating
 * texts, a thumbnail, a select button, imageView7 and view6, plus a presenter and a cached item
 * view model, and leaves two setters for a subclass to implement.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RatingItemBinding extends ViewDataBinding {
    public final TextView authorView;
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final View selectButton;
    public final TextView ratingView;
    public final ImageView imageView7;
    public final View view6;
    public PickedCommentPresenter presenter;
    public PickedCommentCacheItemViewModel item;

    public RatingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView authorView, ImageView thumbnailView, TextView titleView, View selectButton, TextView ratingView, ImageView imageView7, View view6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorView = authorView;
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
        this.selectButton = selectButton;
        this.ratingView = ratingView;
        this.imageView7 = imageView7;
        this.view6 = view6;
    }

    /**
     * setRatingViewModel receives the PickedCommentPresenter and setRatingPresenter receives the
     * PickedCommentCacheItemViewModel, so callers must choose the setter by its parameter type.
     */
    public abstract void setRatingViewModel(PickedCommentPresenter presenter);
    public abstract void setRatingPresenter(PickedCommentCacheItemViewModel item);
}
