package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/bookdetail_tags_item.xml (its root only; the layout's expressions are not part of the sources).
 */
public class BookdetailTagsItemBinding extends LayoutRootBinding {
    public BookdetailTagsItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
