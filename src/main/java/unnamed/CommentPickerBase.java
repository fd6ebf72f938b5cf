/*
 * Base binding for the picked-comment block: it keeps a frame container and two nested bindings,
 * one for the picked comment and one rating item for its detail. setDetail is abstract, so each
 * subclass decides how storing mDetail leads to a rebind. getDetail returns the stored value, and
 * mPicked has no accessor here.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CommentPickerBase extends ViewDataBinding {
    public final FrameLayout commentContainer;
    public final PickedCommentBindingImpl pickedComment;
    public final RatingItemBinding pickedCommentDetail;
    public PickedCommentPresenter mPicked;
    public PickedCommentCacheItemViewModel mDetail;

    public CommentPickerBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout commentContainer, PickedCommentBindingImpl pickedComment, RatingItemBinding pickedCommentDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentContainer = commentContainer;
        this.pickedComment = pickedComment;
        this.pickedCommentDetail = pickedCommentDetail;
    }

    public abstract void setDetail(PickedCommentCacheItemViewModel detail);

    public PickedCommentCacheItemViewModel getDetail() {
        return mDetail;
    }
}
