package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/tag_item_layout.xml (its root only; the layout's expressions are not part of the sources).
 */
public class TagItemLayoutBinding extends LayoutRootBinding {
    public TagItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
