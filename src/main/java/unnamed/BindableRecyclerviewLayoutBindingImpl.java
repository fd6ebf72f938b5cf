/*
 * Binds a single RecyclerView root to a BindableRecyclerviewRootModel. Setting the model, directly
 * or through setVariable with id 56, marks bit 1 dirty and requests a rebind. executeBindings then
 * pushes the model's adapter and divider drawable to the RecyclerView through MyBindingAdapter.
 * Bit 2 means invalidate everything, and both bits share mask 3, so either cause refreshes both
 * properties. The dirty mask is read and cleared under the object lock, so a setter running
 * between snapshot and clear cannot lose its bit.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.view.BindableRecyclerViewAdapter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.viewmodel.BindableRecyclerviewRootModel;

public class BindableRecyclerviewLayoutBindingImpl extends BindableRecyclerviewLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 2.
     */
    public long mDirtyFlags = -1L;

    public BindableRecyclerviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One binding slot only: the root view itself at index 0, with no includes and no extra
        // ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setModel((BindableRecyclerviewRootModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public BindableRecyclerviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[0]
        );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setModel(BindableRecyclerviewRootModel model) {
        this.viewModel = model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindableRecyclerviewRootModel model = viewModel;
        BindableRecyclerViewAdapter recyclerViewDataTypeRecyclerViewAdapter = null;
        Drawable recyclerViewShowItemDividerSeparator = null;
        // A null model leaves the adapter and the drawable null, and both are still applied below,
        // which replaces whatever the RecyclerView had before.
        if ((dirtyFlags & 3) != 0) {
                if (model != null) {
                    // read model.recyclerViewAdapter
                    recyclerViewDataTypeRecyclerViewAdapter = model.getRecyclerViewAdapter();

                    recyclerViewShowItemDividerSeparator = model.getDividerDrawable();
                }
        }
        if ((dirtyFlags & 3) != 0) {
            MyBindingAdapter.setRecyclerViewAdapter(this.recyclerView, recyclerViewDataTypeRecyclerViewAdapter);
            MyBindingAdapter.setRecyclerViewShowItemDivider(this.recyclerView, recyclerViewShowItemDividerSeparator);
        }
    }
    /**
     * No observable fields are registered here, so a field change never triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
