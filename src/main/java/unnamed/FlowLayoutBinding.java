/*
 * Binds a FlowLayoutItem view model to a flow layout inside a root LinearLayout, using a
 * dirty-flag word. Setting the view model or invalidating sets a bit and requests a rebind.
 * executeBindings later takes and clears the word under the lock, asks the view model to inflate
 * its views into the flow layout, and hands that list to MyBindingAdapter.flowLayoutAddListView.
 * Bit 0x1 marks a new view model and bit 0x2 a full invalidation, so either one triggers the
 * rebuild.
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

public class FlowLayoutBinding extends ViewBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts as all ones, so the binding counts as pending until the constructor's invalidateAll
     * narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    public FlowLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Two binding slots: index 0 is the root LinearLayout and index 1 the flow layout, with no
        // ids or includes mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FlowLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FlowLayout) bindings[1]
            );
        this.flowLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 56 is accepted; any other id returns false, so the caller knows the
        // variable does not belong to this binding.
        if (56 == variableId) {
            setViewModel((FlowLayoutItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FlowLayoutItem ViewModel) {
        this.mViewModel = ViewModel;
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
        List<View> viewModelGetAlwaysInflatedViewsAndExcludeViewModelItems = null;
        FlowLayoutItem viewModel = mViewModel;

        // With a null view model the list stays null and is still passed to the adapter, so
        // clearing the view model still reaches flowLayoutAddListView.
        if (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) {
            viewModelGetAlwaysInflatedViewsAndExcludeViewModelItems = viewModel.inflateViews(flowLayout);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            MyBindingAdapter.flowLayoutAddListView(this.flowLayout, viewModelGetAlwaysInflatedViewsAndExcludeViewModelItems, true);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
