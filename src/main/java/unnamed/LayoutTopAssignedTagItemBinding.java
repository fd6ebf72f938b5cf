package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/layout_top_assigned_tag_item.xml: a tag of the book in the assign-tag dialog's top row, its name.
 */
public class LayoutTopAssignedTagItemBinding extends LayoutRootBinding {
    public LayoutTopAssignedTagItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        ((TextView) getRoot()).setText(viewModel instanceof TopAssignedTagItemViewModel ? ((TopAssignedTagItemViewModel) viewModel).getTagName() : null);
    }
}
