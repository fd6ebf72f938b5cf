package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/recycler_view_item_my_shelf_book_pack_grid.xml (a book pack in the shelf's grid) as the shelf's cover loader sees it: the cover image
 * and the view shown until it has loaded (none in this layout).
 */
public abstract class RecyclerViewItemMyShelfBookPackGridBindingBase extends ViewDataBinding {
    public RecyclerViewItemMyShelfBookPackGridBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract ImageView getCover();

    public View getCoverPlaceholder() {
        return null;
    }
}
