package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/store_search_tag_input_item.xml (its root only; the layout's expressions are not part of the sources).
 */
public class StoreSearchTagInputItemBinding extends LayoutRootBinding {
    public StoreSearchTagInputItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
