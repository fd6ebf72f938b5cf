package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/recycler_view_item_my_shelf_book_grid.xml (a book in the shelf's grid) as the shelf's cover loader sees it: the cover image
 * and the view shown until it has loaded (none in this layout).
 */
public abstract class BookItemGridBinding extends ViewDataBinding {
    public BookItemGridBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract ImageView getCover();

    public View getCoverPlaceholder() {
        return null;
    }
}
