package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.belroto.meb.R;
import com.belroto.meb.myshelf.mycollection.MyCollectionViewModel;
import com.belroto.meb.view.MyBindingAdapter;

/**
 * A collection's row: its title and book count; a tap hands the item to the collections' view model.
 * In edit mode a collection that may be deleted shows Delete, which asks the view model to delete it.
 */
public class RecyclerviewItemMyCollectionBinding extends LayoutRootBinding {
    public RecyclerviewItemMyCollectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        if (!(viewModel instanceof CollectionItem)) {
            return;
        }
        CollectionItem item = (CollectionItem) viewModel;
        View root = getRoot();
        ((TextView) root.findViewById(R.id.collectionTitle)).setText(item.getTitle());
        ((TextView) root.findViewById(R.id.collectionCount)).setText(item.getCountText());
        root.setOnClickListener(v -> {
            if (presenter instanceof MyCollectionViewModel) {
                ((MyCollectionViewModel) presenter).onClickCollection(item);
            }
        });
        ObservableBoolean editMode = presenter instanceof MyCollectionViewModel ? ((MyCollectionViewModel) presenter).getEditMode() : null;
        updateRegistration(0, editMode);
        View deleteButton = root.findViewById(R.id.deleteCollectionButton);
        MyBindingAdapter.goneUnless(deleteButton, editMode != null && editMode.get() && item.isDeletable());
        deleteButton.setOnClickListener(v -> ((MyCollectionViewModel) presenter).onClickDeleteCollection(item));
    }
}
