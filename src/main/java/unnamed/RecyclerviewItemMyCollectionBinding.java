package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belroto.meb.R;
import com.belroto.meb.myshelf.mycollection.MyCollectionViewModel;

/**
 * A collection's row: its title and book count; a tap hands the item to the collections' view model.
 */
public class RecyclerviewItemMyCollectionBinding extends LayoutRootBinding {
    public RecyclerviewItemMyCollectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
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
    }
}
