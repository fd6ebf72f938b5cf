package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/recycler_view_item_my_shelf_row_margin_list.xml (its root only; the layout's expressions are not part of the sources).
 */
public class RecyclerViewItemMyShelfRowMarginListBinding extends LayoutRootBinding {
    public RecyclerViewItemMyShelfRowMarginListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
