/*
 * Feeds a presenter and a promotion list into a RecyclerView through
 * MyBindingAdapter.bindRecyclerViewItem. dirtyFlags records what changed: setPresenter sets bit 1
 * (variable id 29), setItems sets bit 2 (id 56), and invalidateAll resets the flags to bit 4.
 * executeBindings takes and clears the flags under the instance lock and rebinds once whenever any
 * of the three bits is set. The constructor takes the RecyclerView from binding slot 0 and
 * invalidates, so the first pass always binds.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.store.bookdetail.IBookDetailPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback;

import java.util.List;

public class BookdetailPromotionsHorizontalBinding extends BasePromotionsHorizontalBinding {
    public static final ViewDataBinding.IncludedLayouts EMPTY_INCLUDE = null;
    public static final SparseIntArray EMPTY_SPARSE_ARRAY = null;
    public final RecyclerView recyclerView;
    public long dirtyFlags = -1L;

    public BookdetailPromotionsHorizontalBinding(DataBindingComponent bindingComponent, View root) {
        // Requests one binding slot with no includes or id map; the resulting array supplies the
        // RecyclerView at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, EMPTY_INCLUDE, EMPTY_SPARSE_ARRAY));
    }

    public BookdetailPromotionsHorizontalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because bit 4 alone passes the mask 7 in executeBindings.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    public void setPresenter(IBookDetailPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 1 marks a presenter change; the later notifyPropertyChanged(29) uses the id that
            // setVariable maps to this setter.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItems(BookDetailPromotionListItem Items) {
        this.items = Items;
        synchronized (this) {
            // Bit 2 marks an items change, announced with id 56, the id setVariable maps to
            // setItems.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 29 and 56 are accepted; any other id returns false so the caller knows the
        // variable was not consumed.
        if (29 == variableId) {
            setPresenter((IBookDetailPresenter) variable);
        } else if (56 == variableId) {
            setItems((BookDetailPromotionListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IBookDetailPresenter presenter = this.presenter;
        // Stays null when no BookDetailPromotionListItem is set, so the adapter receives a null
        // list in that case.
        List<IBaseAdapterItemWithDiffCallback> itemsItems = null;
        BookDetailPromotionListItem Items = this.items;

        // Mask 7 combines presenter (1), items (2) and invalidate-all (4). For example, flags 1
        // after only setPresenter still rebinds the list.
        if ((dirtyFlags & 7) != 0) {

            if (Items != null) {
                itemsItems = Items.getItems();
            }
        }
        // batch finished
        if ((dirtyFlags & 7) != 0) {
            // Both the list and the presenter are passed on every rebind, even if only one of them
            // changed.
            MyBindingAdapter.bindRecyclerViewItem(this.recyclerView, itemsItems, presenter);
        }
    }

}
