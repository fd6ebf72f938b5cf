/*
 * On each bind it runs the inherited executeBindings first, then reads the inherited viewModel and
 * presenter and looks up the title and edit views by id.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belroto.meb.store.mainstore.adapteritem.presenter.IPersonalizePresenter;

/**
 * Binding for layout/store_tab_title_adapter_item.xml: the section's title and, when the item shows
 * its action, the edit link that goes to the presenter's onClickEditPersonalize.
 */
public class StoreTabTitleAdapterItemBinding extends LayoutRootBinding {
    public StoreTabTitleAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A model of another type counts as none: the title is cleared and the edit link is
        // hidden.
        CategoryTitleItem item = viewModel instanceof CategoryTitleItem ? (CategoryTitleItem) viewModel : null;
        ((TextView) getRoot().findViewById(com.belroto.meb.R.id.storeSectionTitle)).setText(item != null ? item.getTitle() : null);
        View edit = getRoot().findViewById(com.belroto.meb.R.id.storeSectionEdit);
        edit.setVisibility(item != null && item.isActionVisible() ? View.VISIBLE : View.GONE);
        // The listener is set even while the link is hidden; a presenter that is not an
        // IPersonalizePresenter leaves the link with no listener.
        edit.setOnClickListener(presenter instanceof IPersonalizePresenter
                ? v -> ((IPersonalizePresenter) presenter).onClickEditPersonalize() : null);
    }
}
