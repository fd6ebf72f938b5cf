/*
 * Binds one collection row. setVariable stores the view model (id 56) or the presenter (id 29) in
 * inherited panel fields, sets the single dirty bit and requests a rebind. executeBindings then
 * writes the collection name and a click listener that passes the item to the presenter. No
 * observables are registered, so changes inside the item show only after the next setVariable or
 * invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/dialog_manage_book_recyclerview_item_select_collection.xml: a collection of the
 * manage-book dialog's list, its name; a tap hands it to the dialog's presenter.
 */
public class DialogManageBookRecyclerviewItemSelectCollectionBinding extends PanelBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final TextView nameView;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true before the first bind.
     */
    public long mDirtyFlags = -1L;

    public DialogManageBookRecyclerviewItemSelectCollectionBinding(DataBindingComponent bindingComponent, View root) {
        // Two binding slots: index 1 is the name view, and the root at index 0 is not kept.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public DialogManageBookRecyclerviewItemSelectCollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which matches the onFieldChange that reports nothing.
        super(bindingComponent, root, 0);
        nameView = (TextView) bindings[1];
        nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // There is only one bit, so a full invalidate and a variable change look the same.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (56 == variableId) {
            this.mPanelViewModel = (CollectionItemViewModel) variable;
        } else if (29 == variableId) {
            this.mPanelPresenter = (ManageBookPresenter) variable;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The whole row is rewritten whatever changed, so the flags are only cleared, not
            // tested.
            mDirtyFlags = 0;
        }
        CollectionItemViewModel item = mPanelViewModel;
        ManageBookPresenter presenter = mPanelPresenter;
        nameView.setText(item != null ? item.getCollectionName() : null);
        // Unless both presenter and item are set, the listener is cleared and taps do nothing.
        getRoot().setOnClickListener(presenter != null && item != null ? v -> presenter.onEvent(item) : null);
    }
}
