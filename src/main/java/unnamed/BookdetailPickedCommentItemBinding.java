package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/bookdetail_picked_comment_item.xml (its root only; the layout's expressions are not part of the sources).
 */
public class BookdetailPickedCommentItemBinding extends ItemDetailBinding {
    public BookdetailPickedCommentItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
