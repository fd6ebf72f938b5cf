package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout/recycler_view_item_my_cloud_book_list.xml under the name the mapper gives it.
 */
public class RecyclerViewItemMyCloudBookListBinding extends MyCloudBookItemBinding {
    public RecyclerViewItemMyCloudBookListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
