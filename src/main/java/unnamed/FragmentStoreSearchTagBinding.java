package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.belroto.meb.search.searchtag.presenter.IStoreSearchTagPresenter;

/**
 * Binding for layout/fragment_store_search_tag.xml. The layout's binding expressions are not part of the sources:
 * the views are mapped and the variables kept for the callers, and no view is bound to them.
 */
public class FragmentStoreSearchTagBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public IStoreSearchTagPresenter presenter;
    public StoreSearchTagViewModel viewModel;
    public long mDirtyFlags = -1L;

    public FragmentStoreSearchTagBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentStoreSearchTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The fragment hands rootLayout to its container as its view, so it is the layout's root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public IStoreSearchTagPresenter getPresenter() {
        return presenter;
    }

    public StoreSearchTagViewModel getViewModel() {
        return viewModel;
    }
}
