/*
 * Binds a single CheckedTextView to a SearchCategoryAdapterItem: executeBindings sets its text to
 * the item's name, sets its checked state from the item's observable selected flag and attaches
 * the click callback. Setting either variable, or a change of the observed flag, marks the one
 * dirty bit and schedules a full rebind. A tap passes the item to the presenter's
 * onClickSearchCategoryItem. The checked mark only moves once the item's selected flag itself
 * changes.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.search.categories.AdvanceSearchCategoriesPresenter;

/**
 * Binding for layout/recyclerview_item_search_category.xml: one category of a group in the
 * advanced search, its name checked while it is selected; a tap selects or deselects it.
 */
public class RecyclerviewItemSearchCategoryBinding extends ViewDataBinding implements OnClickListener.ClickCallback {
    public final CheckedTextView labelView;
    public final View.OnClickListener mCallback;
    public AdvanceSearchCategoriesPresenter mPresenter;
    public SearchCategoryAdapterItem mViewModel;
    public long mDirtyFlags = -1L;

    public RecyclerviewItemSearchCategoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The root view is the only view this binding holds, so it is cast directly rather than
        // looked up through mapBindings.
        this.labelView = (CheckedTextView) root;
        this.labelView.setTag(null);
        setRootTag(root);
        mCallback = new OnClickListener(this, 1);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (29 == variableId) {
            mPresenter = (AdvanceSearchCategoriesPresenter) variable;
        } else if (56 == variableId) {
            mViewModel = (SearchCategoryAdapterItem) variable;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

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
        SearchCategoryAdapterItem viewModel = mViewModel;
        ObservableBoolean selected = viewModel != null ? viewModel.getSelected() : null;
        // Slot 0 follows the current item's flag; passing null when there is no item drops any
        // earlier registration.
        updateRegistration(0, selected);
        labelView.setText(viewModel != null ? viewModel.getName() : null);
        // A missing item or flag shows as unchecked.
        labelView.setChecked(selected != null && selected.get());
        labelView.setOnClickListener(mCallback);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Only the presenter is checked, so a tap before an item is bound calls the presenter with
        // null.
        if (mPresenter != null) {
            mPresenter.onClickSearchCategoryItem(mViewModel);
        }
    }
}
