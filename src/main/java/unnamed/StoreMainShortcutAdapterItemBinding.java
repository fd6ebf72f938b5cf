/*
 * Binding for a shortcut row that fills its FlowLayout with views built by a FlowLayoutItem.
 * setItemProvider stores the provider and marks bit 0x1, invalidateAll marks 0x2, and
 * executeBindings runs when either bit is set. It asks the provider to inflate views for
 * flowLayout and hands the list to MyBindingAdapter.flowLayoutAddListView.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.FlowLayout;
import com.belroto.meb.view.MyBindingAdapter;

import java.util.List;

public class StoreMainShortcutAdapterItemBinding extends StoreMainShortcutAdapterItemBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public StoreMainShortcutAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: index 0 is the root layout and index 1 the FlowLayout passed to
        // the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public StoreMainShortcutAdapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (FlowLayout) bindings[1] );
        this.flowLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Marks the full-rebind bit, which the 0x3 tests in executeBindings include.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 56 is the only variable this row accepts; other ids return false.
            if (56 == variableId) {
                setItemProvider((FlowLayoutItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setItemProvider(FlowLayoutItem ItemProvider) {
        this.itemProvider = ItemProvider;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FlowLayoutItem itemProvider = this.itemProvider;
        List<View> itemProviderInflateViewsFlowLayout = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null provider, a null list is passed to the adapter on this pass.
                if (itemProvider != null) {
                    // read itemProvider.inflateViews(flowLayout)
                    itemProviderInflateViewsFlowLayout = itemProvider.inflateViews(flowLayout);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            MyBindingAdapter.flowLayoutAddListView(this.flowLayout, itemProviderInflateViewsFlowLayout, true);
        }
    }
}
