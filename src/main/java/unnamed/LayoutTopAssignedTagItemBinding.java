package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/layout_top_assigned_tag_item.xml (its root only; the layout's expressions are not part of the sources).
 */
public class LayoutTopAssignedTagItemBinding extends LayoutRootBinding {
    public LayoutTopAssignedTagItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
