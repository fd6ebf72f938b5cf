package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/recyclerview_item_my_collection.xml (its root only; the layout's expressions are not part of the sources).
 */
public class RecyclerviewItemMyCollectionBinding extends LayoutRootBinding {
    public RecyclerviewItemMyCollectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
