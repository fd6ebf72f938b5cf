/*
 * Base binding for one comment row. The constructor passes the binding component, root and local
 * field count to ViewDataBinding. It keeps the row's views as final fields for subclasses and
 * callers: the replies area, the reply and like buttons, the avatar, the author name, the more
 * menu and a layout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belroto.meb.bookdetail.IBookDetailPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class CommentItemBindingBase extends ViewDataBinding {
    public final View repliesContainer;
    public final LinearLayout replyButton;
    public final ImageView avatarView;
    public final TextView authorNameView;
    public final ImageButton likeButton;
    public final ImageView moreButton;
    public final LinearLayout linearLayout7;
    /**
     * These two variables are plain fields here, so assigning them triggers no rebind by itself.
     */
    public IBookDetailPresenter.ICommentPresenter presenter;
    public CommentItemModel commentItem;

    public CommentItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View repliesContainer, LinearLayout replyButton, ImageView avatarView, TextView authorNameView, ImageButton likeButton, ImageView moreButton, LinearLayout linearLayout7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.repliesContainer = repliesContainer;
        this.replyButton = replyButton;
        this.avatarView = avatarView;
        this.authorNameView = authorNameView;
        this.likeButton = likeButton;
        this.moreButton = moreButton;
        this.linearLayout7 = linearLayout7;
    }
}
