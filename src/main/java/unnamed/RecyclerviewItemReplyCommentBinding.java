/*
 * Shows a reply in a row of two TextViews, taken as the root's first and second child rather than
 * by id. executeBindings runs the base bindings first. Then it writes the view model's createdDate
 * into the first view and its html into the second.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/recyclerview_item_reply_comment.xml (the layout's expressions are not part of the
 * sources): a reply's commenter and text.
 */
public class RecyclerviewItemReplyCommentBinding extends LayoutRootBinding {
    public final TextView nameView;
    public final TextView messageView;

    public RecyclerviewItemReplyCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Throws ClassCastException if the root is not a ViewGroup or either child is not a
        // TextView.
        nameView = (TextView) ((ViewGroup) root).getChildAt(0);
        messageView = (TextView) ((ViewGroup) root).getChildAt(1);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Any other view model type, or none, leaves both texts as they were.
        if (viewModel instanceof ReplyCommentItemViewModel) {
            ReplyCommentItemViewModel reply = (ReplyCommentItemViewModel) viewModel;
            nameView.setText(reply.createdDate);
            messageView.setText(reply.html);
        }
    }
}
