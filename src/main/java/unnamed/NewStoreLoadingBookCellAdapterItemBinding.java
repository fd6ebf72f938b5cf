package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/new_store_loading_book_cell_adapter_item.xml (its root only; the layout's expressions are not part of the sources).
 */
public class NewStoreLoadingBookCellAdapterItemBinding extends LayoutRootBinding {
    public NewStoreLoadingBookCellAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
