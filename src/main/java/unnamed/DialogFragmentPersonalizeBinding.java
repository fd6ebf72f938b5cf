/*
 * Binds the personalize dialog. The RecyclerView is mapped once, and each rebind hooks the
 * personalizeSave view's click to the current presenter. setPresenter sets the single dirty bit
 * and requests a rebind. No observables are registered, so onFieldChange has nothing to report.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.belroto.meb.store.mainstore.adapteritem.presenter.IPersonalizeDialogPresenter;

/**
 * Binding for layout/dialog_fragment_personalize.xml. The layout's binding expressions are not part of the sources:
 * the views are mapped and the variables kept for the callers; the save button goes to the presenter's onClickSavePersonalize.
 */
public class DialogFragmentPersonalizeBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final RecyclerView recyclerView;
    public IPersonalizeDialogPresenter presenter;
    public long mDirtyFlags = -1L;

    public DialogFragmentPersonalizeBinding(DataBindingComponent bindingComponent, View root) {
        // There are two slots: the root and the RecyclerView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public DialogFragmentPersonalizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed local fields, which matches the lack of any updateRegistration
        // call.
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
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
            setPresenter((IPersonalizeDialogPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPresenter(IPersonalizeDialogPresenter value) {
        this.presenter = value;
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
        // Copied to a local so the lambda keeps this pass's presenter even if the field changes
        // later.
        IPersonalizeDialogPresenter presenter = this.presenter;
        // personalizeSave has no field of its own, so it is looked up from the root on each pass.
        // With a null presenter a null listener is set, which removes the previous one.
        getRoot().findViewById(com.belroto.meb.R.id.personalizeSave).setOnClickListener(presenter != null
                ? v -> presenter.onClickSavePersonalize() : null);
    }

    /**
     * Returns the last presenter passed to setPresenter or setVariable, which may be null.
     */
    public IPersonalizeDialogPresenter getPresenter() {
        return presenter;
    }
}
