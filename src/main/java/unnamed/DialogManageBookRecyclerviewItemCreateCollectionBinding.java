package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/dialog_manage_book_recyclerview_item_create_collection.xml (its root only; the layout's expressions are not part of the sources).
 */
public class DialogManageBookRecyclerviewItemCreateCollectionBinding extends LayoutRootBinding {
    public DialogManageBookRecyclerviewItemCreateCollectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
