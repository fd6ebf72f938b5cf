/*
 * Binds the tag search screen: a list, plus an included not-found cell whose visibility follows
 * the view model's empty flag. The presenter and the view model arrive through setVariable or the
 * setters, and each marks the single dirty bit. executeBindings reads the view model's
 * ObservableBoolean and registers it at local slot 0. A flip of that flag then comes back through
 * onFieldChange and forces another pass. The pass gives the view model's empty item to the
 * included cell and sets the cell's visibility from the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.belroto.meb.R;
import com.belroto.meb.search.searchtag.presenter.IStoreSearchTagPresenter;
import com.belroto.meb.view.MyBindingAdapter;

/**
 * Binding for layout/fragment_store_search_tag.xml: the tag search's list, and under it the view
 * model's empty item (the not-found cell), shown while the view model's empty flag is set.
 */
public class FragmentStoreSearchTagBinding extends ViewDataBinding {
    /**
     * Three slots: the root at 0, the included cell at 1 and the list at 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final LayoutNotFoundContentCellBinding emptyState;
    public IStoreSearchTagPresenter presenter;
    public StoreSearchTagViewModel viewModel;
    public long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_not_found_content_cell"}, new int[]{1}, new int[]{R.layout.layout_not_found_content_cell});
    }

    public FragmentStoreSearchTagBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentStoreSearchTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the one observable registered at index 0.
        super(bindingComponent, root, 1);
        // The fragment hands rootLayout to its container as its view, so it is the layout's root.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapping relied on, once the views are found.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.emptyState = (LayoutNotFoundContentCellBinding) bindings[1];
        setContainedBinding(this.emptyState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidates the included cell too, so it rebinds in the same cycle.
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the included cell has work.
        return emptyState.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (29 == variableId) {
            setPresenter((IStoreSearchTagPresenter) variable);
        } else if (56 == variableId) {
            setViewModel((StoreSearchTagViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPresenter(IStoreSearchTagPresenter value) {
        this.presenter = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setViewModel(StoreSearchTagViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable, so any change sets the one bit. Returning true asks the
        // framework to rebind.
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
        StoreSearchTagViewModel viewModel = this.viewModel;
        // With no view model the flag is null, and updateRegistration with null drops any earlier
        // listener.
        ObservableBoolean emptyVisible = viewModel != null ? viewModel.isEmptyItem() : null;
        updateRegistration(0, emptyVisible);
        // The item goes to the child through the generic setVariable, with id 56.
        emptyState.setVariable(56, viewModel != null ? viewModel.getEmptyItem() : null);
        // A null flag and a false flag both pass false. With no view model set, for example, the
        // cell gets the false case.
        MyBindingAdapter.goneUnless(emptyState.getRoot(), emptyVisible != null && emptyVisible.get());
        // Runs the child's bindings after its variable is set, so it renders the new item in this
        // pass.
        executeBindingsOn(emptyState);
    }

    public IStoreSearchTagPresenter getPresenter() {
        return presenter;
    }

    public StoreSearchTagViewModel getViewModel() {
        return viewModel;
    }
}
