package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/store_main_cache_category_fragment.xml (its root only; the layout's expressions are not part of the sources).
 */
public class StoreMainCacheCategoryFragmentBinding extends LayoutRootBinding {
    public StoreMainCacheCategoryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
