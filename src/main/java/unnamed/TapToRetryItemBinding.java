package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of a list's tap-to-retry row, under the name the tag screen checks it by.
 */
public abstract class TapToRetryItemBinding extends LayoutRootBinding {
    public TapToRetryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
