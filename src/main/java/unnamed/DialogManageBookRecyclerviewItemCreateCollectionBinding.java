package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/dialog_manage_book_recyclerview_item_create_collection.xml: the manage-book
 * dialog's New collection row; a tap asks the dialog's presenter for a new collection to take the book.
 */
public class DialogManageBookRecyclerviewItemCreateCollectionBinding extends LayoutRootBinding {
    public DialogManageBookRecyclerviewItemCreateCollectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        Object item = viewModel;
        getRoot().setOnClickListener(presenter instanceof ManageBookPresenter && item instanceof CreateCollectionItem
                ? v -> ((ManageBookPresenter) presenter).onEvent((CreateCollectionItem) item) : null);
    }
}
