/*
 * Binds a blank item layout with one view and no variables: the root view is kept, invalidateAll
 * sets the single bit 0x1, and executeBindings just clears it. setVariable returns true for any id
 * and stores nothing.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class DialogManageBookItemBlankBinding extends ManageBookBlankItemBinding  {

    // views
    public final View rootView;

    public long dirtyFlags;

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = null;
        VIEW_ID_MAP = null;
    }

    public DialogManageBookItemBlankBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, holding the root view at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1
                , INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used; it keeps hasPendingBindings true until executeBindings
            // runs.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
     return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever asks for a rebind.
        boolean localFieldChanged = false;

        return localFieldChanged;
    }

    public DialogManageBookItemBlankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // All bits set until invalidateAll() narrows them to the single setup bit.
        this.dirtyFlags = -1L;
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }






    @Override
    public void executeBindings() {
        // Nothing to bind; clearing the flags stops hasPendingBindings() reporting pending work.
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

}
