/*
 * Binds a description item's text into the layout's root view.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/bookdetail_description_item.xml: the book's description.
 */
public class BookdetailDescriptionItemBinding extends LayoutRootBinding {
    public BookdetailDescriptionItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        // The base pass runs first; the root must be a TextView, and a viewModel of any other type
        // sets null text.
        super.executeBindings();
        ((android.widget.TextView) getRoot()).setText(viewModel instanceof BookDetailDescriptionItem
                ? ((BookDetailDescriptionItem) viewModel).getDescription() : null);
    }
}
