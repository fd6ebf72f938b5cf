package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CommentPickerBase extends ViewDataBinding {
    public final FrameLayout commentContainer;
    public final RecyclerItemPickedComment pickedComment;
    public final RecyclerItemPickedCommentCacheDetailBinding pickedCommentDetail;
    public PickedCommentPresenter mPicked;
    public PickedCommentCacheItemViewModel mDetail;

    public CommentPickerBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout commentContainer, RecyclerItemPickedComment pickedComment, RecyclerItemPickedCommentCacheDetailBinding pickedCommentDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentContainer = commentContainer;
        this.pickedComment = pickedComment;
        this.pickedCommentDetail = pickedCommentDetail;
    }

    public abstract void setDetail(PickedCommentCacheItemViewModel detail);
}
