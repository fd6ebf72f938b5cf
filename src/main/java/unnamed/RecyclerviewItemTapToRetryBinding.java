package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/recyclerview_item_tap_to_retry.xml (its root only; the layout's expressions are not part of the sources).
 */
public class RecyclerviewItemTapToRetryBinding extends LayoutRootBinding {
    public RecyclerviewItemTapToRetryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
