package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belroto.meb.bookdetail.IBookDetailPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class CommentItemBindingBase extends ViewDataBinding {
    public final View authorNameView;
    public final LinearLayout repliesContainer;
    public final ImageView avatarView;
    public final TextView likeButton;
    public final ImageButton replyButton;
    public final ImageView moreButton;
    public final LinearLayout linearLayout7;
    public IBookDetailPresenter.ICommentPresenter presenter;
    public CommentItemModel commentItem;

    public CommentItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View authorNameView, LinearLayout repliesContainer, ImageView avatarView, TextView likeButton, ImageButton replyButton, ImageView moreButton, LinearLayout linearLayout7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorNameView = authorNameView;
        this.repliesContainer = repliesContainer;
        this.avatarView = avatarView;
        this.likeButton = likeButton;
        this.replyButton = replyButton;
        this.moreButton = moreButton;
        this.linearLayout7 = linearLayout7;
    }
}
