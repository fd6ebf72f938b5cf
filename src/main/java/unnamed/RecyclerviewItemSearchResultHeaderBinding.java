/*
 * Shows the search result count in one TextView: executeBindings formats the search_result_count
 * string resource with the header item's value. The item is the only variable, and setting it
 * marks the single dirty bit and requests a rebind. Nothing is observed, so a later change inside
 * the same item object appears only after setVariable or invalidateAll runs again.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.R;

/**
 * Binding for layout/recyclerview_item_search_result_header.xml: the search results' header, the
 * number of books the search found.
 */
public class RecyclerviewItemSearchResultHeaderBinding extends RecyclerviewItemSearchResultHeaderBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final TextView countText;
    public long mDirtyFlags = -1L;

    public RecyclerviewItemSearchResultHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // bindings[1] is the count TextView; the root at index 0 is not kept.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public RecyclerviewItemSearchResultHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, matching onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.countText = (TextView) bindings[1];
        this.countText.setTag(null);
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
        if (56 == variableId) {
            this.mViewModel = (SearchResultHeaderItem) variable;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        SearchResultHeaderItem viewModel = mViewModel;
        // The item's value is passed as the format argument of the count resource, so a value of
        // 12 appears wherever the pattern places its argument. With no item the text is cleared to
        // null.
        countText.setText(viewModel != null ? StringResources.getString(R.string.search_result_count, viewModel.getValue()) : null);
    }
}
