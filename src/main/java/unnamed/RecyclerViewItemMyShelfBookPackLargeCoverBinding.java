package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/recycler_view_item_my_shelf_book_pack_large_cover.xml (its root only; the layout's expressions are not part of the sources).
 */
public class RecyclerViewItemMyShelfBookPackLargeCoverBinding extends LayoutRootBinding {
    public RecyclerViewItemMyShelfBookPackLargeCoverBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
