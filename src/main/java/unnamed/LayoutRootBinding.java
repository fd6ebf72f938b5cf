package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of a layout whose binding expressions are not part of the sources: it maps the
 * layout's root and keeps the presenter (variable 29) and the item (variable 56) for its callers.
 */
public abstract class LayoutRootBinding extends ViewDataBinding {
    public Object presenter;
    public Object viewModel;
    public long mDirtyFlags = -1L;

    public LayoutRootBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 0);
    }

    /** localFieldCount: the observables its subclass registers (updateRegistration). */
    public LayoutRootBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (29 == variableId) {
            presenter = variable;
        } else if (56 == variableId) {
            viewModel = variable;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    /** A registered observable's change rebinds the layout. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
