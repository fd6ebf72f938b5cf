package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/shortcut_category_list_view_adapter_item.xml (its root only; the layout's expressions are not part of the sources).
 */
public class ShortcutCategoryListViewAdapterItemBinding extends LayoutRootBinding {
    public ShortcutCategoryListViewAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
