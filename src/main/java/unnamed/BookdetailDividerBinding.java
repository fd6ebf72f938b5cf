package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables, holding only its root view.
 */
public class BookdetailDividerBinding extends ViewDataBinding {

    public final View rootView;
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray SPARSE_VIEW_IDS = null;
    /**
     * Starting at -1 makes hasPendingBindings() report pending work from construction onward.
     */
    public long dirtyFlags = -1L;

    public BookdetailDividerBinding(DataBindingComponent binder, View view) {
        this(binder, view, mapBindings(binder, view, 1, INCLUDES, SPARSE_VIEW_IDS));
    }

    @Override
    public void executeBindings() {
    	synchronized(this) {
    		dirtyFlags = 0;
    	}
    }

    @Override
    public boolean hasPendingBindings() {
    	synchronized(this) {
    		// Reads under the same lock that executeBindings() and invalidateAll() use to write.
    		return dirtyFlags != 0;
    	}
    }

    @Override
    public void invalidateAll() {
    	synchronized(this) {
    		// The flag is set under the lock, but requestRebind() is called after the lock is released.
    		dirtyFlags = 1;
    	}
    	requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
    	// Accepts every variable id as handled, yet stores nothing.
    	return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change callback never reports a change.
        return false;
    }

    public BookdetailDividerBinding(DataBindingComponent binder, View view, Object[] objs) {
        super(binder, view, 0);
        // objs[0] must be the root view; its tag is then cleared.
        this.rootView = (View)objs[0];
        this.rootView.setTag((Object)null);

        this.setRootTag(view);
        this.invalidateAll();
    }
}
