/*
 * Keeps a single dirty bit for a free-promotion item. Setting the view model or invalidating marks
 * the bit and requests a rebind, and executing bindings only clears it. With no observed fields,
 * hasPendingBindings reports true from construction until the first bindings pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/bookdetail_promotion_free_item.xml. The layout's binding expressions are not part of the sources:
 * the views are mapped and the variables kept for the callers, and no view is bound to them.
 */
public class BookdetailPromotionFreeItemBinding extends BookdetailPromotionFreeItemBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public BookdetailPromotionFreeItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings with one slot covers only the root, as there are no includes and no
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public BookdetailPromotionFreeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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
        // Only variable id 56 is accepted. Any other id returns false and leaves the dirty bit as
        // it was.
        if (56 == variableId) {
            setViewModel((FreePromotionItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(FreePromotionItem value) {
        this.viewModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass reads no state, so the view model set earlier reaches no view here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
