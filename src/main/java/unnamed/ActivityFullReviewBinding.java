/*
 * Binds the full review screen's layout. It resolves the empty image, message text, recycler view
 * and status layout from the mapped views, and tracks one dirty flag that invalidating sets and
 * executing clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout/activity_full_review.xml. The layout's binding expressions are not part of the sources:
 * the views are mapped and the variables kept for the callers, and no view is bound to them.
 */
public class ActivityFullReviewBinding extends ViewDataBinding {
    /**
     * Both are null: there are no included layouts and no id-only views, so every mapped view
     * comes from the layout's binding tags.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final ImageView emptyImage;
    public final TextView messageText;
    public final RecyclerView recyclerView;
    public final LinearLayout statusLayout;
    /**
     * Starts at -1 so that every bit reads dirty until the constructor's invalidateAll narrows it
     * to 1.
     */
    public long mDirtyFlags = -1L;

    public ActivityFullReviewBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots are mapped, and slot 0 is not read by this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ActivityFullReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.emptyImage = (ImageView) bindings[1];
        // Each tag is cleared after lookup so that the binding tag does not stay on the view.
        this.emptyImage.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.statusLayout = (LinearLayout) bindings[4];
        this.statusLayout.setTag(null);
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
        // Every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all that a rebind does, so hasPendingBindings turns false after
            // it.
            mDirtyFlags = 0;
        }
    }
}
