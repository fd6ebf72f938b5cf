package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/layout_assign_tag_item.xml (its root only; the layout's expressions are not part of the sources).
 */
public class LayoutAssignTagItemBinding extends LayoutRootBinding {
    public LayoutAssignTagItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
