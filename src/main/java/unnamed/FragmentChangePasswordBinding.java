/*
 * Holds three password fields and a submit button, and its only variable is the presenter, set
 * through setPresenter or setVariable id 29. Setting the presenter marks the single dirty bit and
 * requests a rebind. executeBindings then replaces the button's click listener, which passes the
 * three EditText views, not their text, to the presenter; with a null presenter the listener is
 * removed.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.setting.IChangePasswordPresenter;

/**
 * Binding for layout/fragment_change_password.xml: the current, new and confirmed passwords, and
 * the button that hands them to the presenter.
 */
public class FragmentChangePasswordBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final EditText passwordInput;
    public final EditText confirmInput;
    public final EditText newPasswordInput;
    public final Button submitButton;
    public IChangePasswordPresenter presenter;
    public long mDirtyFlags = -1L;

    public FragmentChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.passwordInput = (EditText) bindings[1];
        this.passwordInput.setTag(null);
        this.confirmInput = (EditText) bindings[2];
        this.confirmInput.setTag(null);
        this.submitButton = (Button) bindings[3];
        this.submitButton.setTag(null);
        this.newPasswordInput = (EditText) bindings[4];
        this.newPasswordInput.setTag(null);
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
        // Only id 29 is accepted, and the cast throws ClassCastException for a value of another
        // type.
        if (29 == variableId) {
            setPresenter((IChangePasswordPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPresenter(IChangePasswordPresenter value) {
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
        final IChangePasswordPresenter presenter = this.presenter;
        // The lambda captures the local presenter, so a new presenter takes effect only after the
        // next pass. It passes the views themselves in the order current, new, confirm.
        this.submitButton.setOnClickListener(presenter == null ? null
                : v -> presenter.onClickConfirmChangePassword(passwordInput, newPasswordInput, confirmInput));
    }

    public IChangePasswordPresenter getPresenter() {
        return presenter;
    }
}
