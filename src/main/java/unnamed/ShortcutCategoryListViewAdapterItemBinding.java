/*
 * Fills one row of the see-all shortcuts list from the viewModel and presenter that
 * LayoutRootBinding holds. The row's name goes into its text view, and a tap on the root passes
 * the item to the presenter.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belroto.meb.store.shortcut.seeallshortcut.adapteritem.presenter.IShortcutListviewPresenter;

/**
 * Binding for layout/shortcut_category_list_view_adapter_item.xml: a row of the categories list shows
 * its name, and a tap goes to the presenter's onClickShortcutListview.
 */
public class ShortcutCategoryListViewAdapterItemBinding extends LayoutRootBinding {
    public ShortcutCategoryListViewAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A view model of any other type counts as no item, so the name is cleared and the row
        // gets no click listener.
        ShortcutListItem item = viewModel instanceof ShortcutListItem ? (ShortcutListItem) viewModel : null;
        ((TextView) getRoot().findViewById(com.belroto.meb.R.id.shortcutListName)).setText(item != null ? item.getName() : null);
        getRoot().setOnClickListener(item != null && presenter instanceof IShortcutListviewPresenter
                ? v -> ((IShortcutListviewPresenter) presenter).onClickShortcutListview(item) : null);
    }
}
