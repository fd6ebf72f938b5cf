/*
 * Maps the loading indicator's views and passes three of them to LoadingIndicatorBinding, then
 * keeps only a dirty flag. Every variable is refused, and each pass just clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/loading_indicator.xml. The layout's binding expressions are not part of the sources:
 * the views are mapped and the variables kept for the callers, and no view is bound to them.
 */
public class LoadingIndicatorBindingImpl extends LoadingIndicatorBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public LoadingIndicatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, then the container, progress bar and message view at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LoadingIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 0: no observable is registered, so onFieldChange never has a slot to report.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (ProgressBar) bindings[2]
                , (TextView) bindings[3]);
        this.container.setTag(null);
        this.progressBar.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings stays true from here until executeBindings zeroes the flag.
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
        // Every id is refused, so callers of setVariable always get false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the lock; no view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
