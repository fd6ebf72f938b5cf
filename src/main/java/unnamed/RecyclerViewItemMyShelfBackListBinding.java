package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/recycler_view_item_my_shelf_back_list.xml (its root only; the layout's expressions are not part of the sources).
 */
public class RecyclerViewItemMyShelfBackListBinding extends LayoutRootBinding {
    public RecyclerViewItemMyShelfBackListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
