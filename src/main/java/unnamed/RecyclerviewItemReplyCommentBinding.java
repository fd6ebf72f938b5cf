package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/recyclerview_item_reply_comment.xml (its root only; the layout's expressions are not part of the sources).
 */
public class RecyclerviewItemReplyCommentBinding extends LayoutRootBinding {
    public RecyclerviewItemReplyCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
