/*
 * Binds a layout whose root FrameLayout (view 0 of two mapped slots) wraps an included
 * loading_spinner binding (index 1). It has no variables and no observed fields, so its only work
 * is invalidating, checking and running the nested spinner binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belroto.meb.R;

public class LoadingOverlayBinding extends BaseLoadingOverlayBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0
                , new String[]{"loading_spinner"}
                , new int[]{1}
                , new int[]{R.layout.loading_spinner});
        sViewsWithIds = null;
    }

    public final FrameLayout container;
    public final LoadingSpinnerBinding loadingSpinner;
    public long dirtyFlags = -1;

    public LoadingOverlayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2,
                        sIncludes, sViewsWithIds));
    }

    public LoadingOverlayBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // The 0 means no observable slots, so onFieldChange never has a registration to report.
        super(bindingComponent, root, 0
        );
        this.loadingSpinner = (LoadingSpinnerBinding) bindings[1];
        setContainedBinding(this.loadingSpinner);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and reports success. The value is not stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingSpinner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (loadingSpinner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because executeBindings has nothing of its own to apply.
            dirtyFlags = 0x1L;
        }
        loadingSpinner.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read. The pass then runs the spinner's pending
            // bindings, which hasPendingBindings also consults.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.loadingSpinner);
    }
}
