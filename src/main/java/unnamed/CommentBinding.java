/*
 * Abstract data-binding base for a comment row. It keeps final references to the comment text,
 * author, avatar, like icon and count views, plus the view model, presenter and selected flag that
 * a subclass binds.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.comment.view.CommentTextView;

public abstract class CommentBinding extends ViewDataBinding {

    public final CommentTextView commentText;
    public final TextView authorText;
    public final ImageView avatarImage;
    public final ImageView likeImage;
    public final TextView countText;

    public PickedCommentCacheItemViewModel viewModel;

    public PickedCommentCacheItemPresenter presenter;

    public Boolean selected;

    /**
     * Passes the bookkeeping arguments to the superclass and stores each view reference as given,
     * so a subclass must supply the views in this parameter order.
     */
    public CommentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CommentTextView commentText
            , TextView authorText
            , ImageView avatarImage
            , ImageView likeImage
            , TextView countText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentText = commentText;
        this.authorText = authorText;
        this.avatarImage = avatarImage;
        this.likeImage = likeImage;
        this.countText = countText;
    }
}
