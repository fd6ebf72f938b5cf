package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/store_tab_recommend_category_adapter_item.xml (its root only; the layout's expressions are not part of the sources).
 */
public class StoreTabRecommendCategoryAdapterItemBinding extends LayoutRootBinding {
    public StoreTabRecommendCategoryAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
