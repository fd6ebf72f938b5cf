package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/recyclerview_item_search_not_found.xml (its root only; the layout's expressions are not part of the sources).
 */
public class RecyclerviewItemSearchNotFoundBinding extends LayoutRootBinding {
    public RecyclerviewItemSearchNotFoundBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
