/*
 * Binds the failure panel. The button is wired once at construction to read the presenter field,
 * so setPresenter only needs to store the value. executeBindings just clears the dirty bit because
 * no view depends on a variable.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.dialog.IDialogShowResultPresenter;

/**
 * Binding for layout/dialog_fail_layout.xml: the message, and a button that calls the presenter's
 * onClickFailBtn.
 */
public class DialogFailLayoutBindingImpl extends DialogFailLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final Button button;
    public long mDirtyFlags = -1L;

    public DialogFailLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are three slots: the root, the message text at 1 and the button at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public DialogFailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.messageText.setTag(null);
        this.button = (Button) bindings[2];
        this.button.setTag(null);
        this.button.setOnClickListener(v -> {
            // A click while presenter is null is ignored.
            if (presenter != null) presenter.onClickFailBtn();
        });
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 29 is recognised. A value of another type throws ClassCastException on the cast.
        if (29 == variableId) {
            setPresenter((IDialogShowResultPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(IDialogShowResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass. It ends the pending state that invalidateAll set.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
