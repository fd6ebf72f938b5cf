package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/store_tab_suggest_category_group_adapter_item.xml (its root only; the layout's expressions are not part of the sources).
 */
public class StoreTabSuggestCategoryGroupAdapterItemBinding extends LayoutRootBinding {
    public StoreTabSuggestCategoryGroupAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
