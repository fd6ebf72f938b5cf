package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/store_personalize_main_item.xml (its root only; the layout's expressions are not part of the sources).
 */
public class StorePersonalizeMainItemBinding extends LayoutRootBinding {
    public StorePersonalizeMainItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
