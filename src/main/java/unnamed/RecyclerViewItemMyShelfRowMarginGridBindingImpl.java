/*
 * Binds a shelf grid margin row: the layout's root FrameLayout and the cellBgContainer
 * LinearLayout are handed to the base class, a bind pass touches no view, and no observable field
 * is ever registered, so onFieldChange always reports no change.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;

/**
 * Binding for the shelf grid's margin row that has no bound expressions; only bit 2 of the dirty
 * flags (initial bind) is ever set.
 */
public class RecyclerViewItemMyShelfRowMarginGridBindingImpl extends RecyclerViewItemMyShelfRowMarginGridBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // cellBgContainer has no binding tag, so it is located by id and placed at index 1 of the
        // mapped views.
        sViewsWithIds.put(R.id.cellBgContainer, 1);
    }

    public long mDirtyFlags;

    public RecyclerViewItemMyShelfRowMarginGridBindingImpl(DataBindingComponent componentRef, View bindingRootView) {
        // The 2 is the mapped view count: index 0 the root, index 1 the container.
        this(componentRef, bindingRootView, ViewDataBinding.mapBindings(componentRef, bindingRootView, 2, sIncludes, sViewsWithIds));
    }

    public RecyclerViewItemMyShelfRowMarginGridBindingImpl(DataBindingComponent componentRef, View bindingRootView, Object[] objArray) {
        // The 0 tells the base class there are no observable field slots, matching onFieldChange
        // returning false.
        super(componentRef, bindingRootView, 0, (LinearLayout) objArray[1], (FrameLayout) objArray[0]);
        this.mDirtyFlags = -1L;
        this.rootContainer.setTag(null);
        this.setRootTag(bindingRootView);
        // Marks a bind as pending, so hasPendingBindings reports true until the first
        // executeBindings clears it.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int fileLocalId, Object bean, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Returning true for 56 reports the variable as known to this layout; any other id is
        // rejected.
        if (56 == variableId) {
            this.setItem((MyShelfRowMarginGrid) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }


    public void setItem(MyShelfRowMarginGrid item) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
