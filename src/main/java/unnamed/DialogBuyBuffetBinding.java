/*
 * One dirty bit drives the whole binding. Setting either variable, or invalidateAll, sets bit 1
 * and requests a rebind. executeBindings then clears the flags and always passes the view model's
 * current adapter to the list. Only the list view is kept from the mapped bindings; the presenter
 * is stored but never bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.view.MyBindingAdapter;

/**
 * Binding for layout/dialog_buy_buffet.xml: the subscribe dialog's list of the bundle's package
 * buttons, the adapter its view model holds.
 */
public class DialogBuyBuffetBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final RecyclerView buttonList;
    public AdapterHolder viewModel;
    public Object presenter;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings; the constructor's invalidateAll then narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    public DialogBuyBuffetBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped, and only slot 1, the list, is kept.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public DialogBuyBuffetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.buttonList = (RecyclerView) bindings[1];
        this.buttonList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 56 and 29 match the viewModel and presenter ids used by the other dialog bindings.
        // Any other id returns false and leaves the flags alone.
        if (56 == variableId) {
            viewModel = (AdapterHolder) variable;
        } else if (29 == variableId) {
            presenter = variable;
        } else {
            return false;
        }
        synchronized (this) {
            // Both variables share bit 1, so setting either one rebinds the adapter.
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
            // Flags are cleared before binding, so a variable set during this pass raises the bit
            // again and requests another rebind.
            mDirtyFlags = 0;
        }
        // A null view model passes a null adapter, which clears the list's adapter.
        MyBindingAdapter.setRecyclerViewAdapter(buttonList, viewModel != null ? viewModel.getAdapter() : null);
    }
}
