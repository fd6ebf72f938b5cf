/*
 * Binds a picked-comment card on top of the base item binding, filling the name, rating image and
 * comment text from the view model. A tap on the card goes to the presenter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belroto.meb.generated.callback.OnClickListener;

/**
 * Binding for layout/bookdetail_picked_comment_item.xml (the layout's expressions are not part of the
 * sources): the picked comment's commenter, stars and text; a tap on the card selects the comment.
 */
public class BookdetailPickedCommentItemBinding extends ItemDetailBinding implements OnClickListener.ClickCallback {
    public final TextView nameView;
    public final ImageView ratingView;
    public final TextView messageView;
    public final View.OnClickListener cardClickListener;

    public BookdetailPickedCommentItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Views are taken by child position 0, 1 and 2, so the root must be a ViewGroup with its
        // children in that order.
        nameView = (TextView) ((ViewGroup) root).getChildAt(0);
        ratingView = (ImageView) ((ViewGroup) root).getChildAt(1);
        messageView = (TextView) ((ViewGroup) root).getChildAt(2);
        cardClickListener = new OnClickListener(this, 1);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A view model of any other type leaves the three views showing whatever they showed
        // before.
        if (viewModel instanceof PickedCommentItemViewModel) {
            PickedCommentCacheItemViewModel picked = ((PickedCommentItemViewModel) viewModel).getPickedCommentItem();
            nameView.setText(picked.getDisplayName());
            ratingView.setImageDrawable(picked.getRatingImage());
            messageView.setText(picked.getCommentText());
        }
        getRoot().setOnClickListener(cardClickListener);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked. The tap reaches onCommentSelected only when the presenter and
        // view model both have the picked-comment types; otherwise nothing happens.
        if (presenter instanceof PickedCommentPresenter && viewModel instanceof PickedCommentItemViewModel) {
            ((PickedCommentPresenter) presenter).onCommentSelected(((PickedCommentItemViewModel) viewModel).getPickedCommentItem());
        }
    }
}
