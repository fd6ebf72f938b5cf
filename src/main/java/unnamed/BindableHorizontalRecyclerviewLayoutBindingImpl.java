/*
 * Binds a BindableRecyclerviewRootModel to a single RecyclerView by handing the model's adapter
 * and scroll listener to MyBindingAdapter. setViewModel, or setVariable with id 56, sets dirty bit
 * 0x1 and requests a rebind. invalidateAll sets bit 0x2. executeBindings takes and clears the mask
 * under the lock, then applies both values when either bit is set. The model's own fields are
 * never observed, so a change inside it reaches the view only when the model is set again or
 * everything is invalidated.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.view.BindableRecyclerViewAdapter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.viewmodel.BindableRecyclerviewRootModel;

public class BindableHorizontalRecyclerviewLayoutBindingImpl extends BindableHorizontalRecyclerviewLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // Bit mask of pending changes; -1 until the first bind
    public long mDirtyFlags = -1;

    public BindableHorizontalRecyclerviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One binding slot is mapped, and the root RecyclerView ends up in bindings[0].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public BindableHorizontalRecyclerviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[0]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings pushes both values even if no view model has
        // been set.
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
            // Assigns rather than ORs, but 0x2 is inside the 0x3 mask that executeBindings checks,
            // so a pending 0x1 change is still applied.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    public void setViewModel(BindableRecyclerviewRootModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 56 is the variable id this binding accepts; any other id returns false so the caller
        // knows it was not handled.
        if (56 == variableId) {
            setViewModel((BindableRecyclerviewRootModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindableRecyclerviewRootModel viewModel = this.viewModel;

        BindableRecyclerViewAdapter viewModelRecyclerViewAdapter = null;
        RecyclerView.OnScrollListener viewModelOnScrollListener = null;

        // With a null view model both locals stay null, and those nulls are still passed to the
        // RecyclerView below.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.recyclerViewAdapter
                viewModelRecyclerViewAdapter = viewModel.getRecyclerViewAdapter();
                // read viewModel.onScrollListener
                viewModelOnScrollListener = viewModel.getOnScrollListener();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            MyBindingAdapter.setRecyclerViewAdapter(this.recyclerView, viewModelRecyclerViewAdapter);
            MyBindingAdapter.setRecyclerviewOnScrollListener(this.recyclerView, viewModelOnScrollListener);
        }
    }
}
