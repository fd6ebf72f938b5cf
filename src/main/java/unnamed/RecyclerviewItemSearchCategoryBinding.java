package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/recyclerview_item_search_category.xml (its root only; the layout's expressions are not part of the sources).
 */
public class RecyclerviewItemSearchCategoryBinding extends LayoutRootBinding {
    public RecyclerviewItemSearchCategoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
