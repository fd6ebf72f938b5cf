package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of an empty row (layout/empty_view.xml), under the name the tag screen checks it by.
 */
public abstract class ShouldTagEmptyItemBinding extends LayoutRootBinding {
    public ShouldTagEmptyItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
