package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of a book detail's picked-comment row (layout/bookdetail_picked_comment_item.xml)
 * under the name the book detail list checks it by.
 */
public abstract class ItemDetailBinding extends LayoutRootBinding {
    public ItemDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
