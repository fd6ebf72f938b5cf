package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/recycler_view_item_my_cloud_book_list.xml (its root only; the layout's expressions are not part of the sources).
 */
public class RecyclerViewItemMyCloudBookListBinding extends LayoutRootBinding {
    public RecyclerViewItemMyCloudBookListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
