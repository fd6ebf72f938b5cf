/*
 * Data binding for a layout whose only bound view is a root FrameLayout, with no variables or
 * observed fields. A dirty-flag word records whether a rebind is pending: invalidateAll sets it
 * and requests a rebind, and executeBindings only clears it, since there is nothing to write to
 * any view.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public class ActivityStoreSearchMainNewBinding extends ActivityStoreSearchMainNewBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so pending bindings are reported until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ActivityStoreSearchMainNewBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of views mapBindings collects, here just the root, which the other
        // constructor reads from index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public ActivityStoreSearchMainNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout)bindings[0]);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Marks the binding dirty and requests a rebind straight after the root is tagged.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
