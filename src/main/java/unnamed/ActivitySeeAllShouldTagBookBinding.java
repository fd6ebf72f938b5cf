/*
 * Binds the see-all should-tag-book layout, whose root includes a loading indicator and a
 * tap-to-retry layout around a recycler view. The two included bindings are handed to the
 * superclass and registered as contained. Invalidating, checking for pending work and executing
 * each cascade into both of them. The class itself binds no variables and holds a single dirty
 * bit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout/activity_see_all_should_tag_book.xml. The layout's binding expressions are not part of the sources:
 * the views are mapped and the variables kept for the callers, and no view is bound to them.
 */
public class ActivitySeeAllShouldTagBookBinding extends ShouldTagBookBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0 is the view that holds both includes; the includes land in slots 1 and 3, and
        // slot 2, the recycler view, is found by its binding tag.
        sIncludes.setIncludes(0, new String[]{"loading_indicator", "tap_to_retry"}, new int[]{1, 3}, new int[]{com.belroto.meb.R.layout.loading_indicator, com.belroto.meb.R.layout.tap_to_retry});
    }
    public long mDirtyFlags = -1L;

    public ActivitySeeAllShouldTagBookBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ActivitySeeAllShouldTagBookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LoadingIndicatorBinding) bindings[1]
                , (RecyclerView) bindings[2]
                , (TapToRetryBinding) bindings[3]);
        setContainedBinding(this.includedHeader);
        this.recyclerView.setTag(null);
        setContainedBinding(this.includedFooter);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidating the included bindings too makes one rebind here refresh all three.
        includedHeader.invalidateAll();
        includedFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        if (includedFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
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
        // Runs each included binding's pending bindings, even though this class sets none of their
        // variables.
        executeBindingsOn(includedHeader);
        executeBindingsOn(includedFooter);
    }
}
