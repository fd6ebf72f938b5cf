package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/bookdetail_picked_comment_item.xml (the layout's expressions are not part of the
 * sources): the picked comment's commenter and text.
 */
public class BookdetailPickedCommentItemBinding extends ItemDetailBinding {
    public final TextView nameView;
    public final TextView messageView;

    public BookdetailPickedCommentItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        nameView = (TextView) ((ViewGroup) root).getChildAt(0);
        messageView = (TextView) ((ViewGroup) root).getChildAt(1);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        if (viewModel instanceof PickedCommentItemViewModel) {
            PickedCommentCacheItemViewModel picked = ((PickedCommentItemViewModel) viewModel).getPickedCommentItem();
            nameView.setText(picked.getDisplayName());
            messageView.setText(picked.getCommentText());
        }
    }
}
