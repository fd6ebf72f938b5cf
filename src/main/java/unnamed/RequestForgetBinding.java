/*
 * Binds a small request form in which a submit button's click hands the input EditText to the
 * presenter's onClickConfirm. Bit 1 of mDirtyFlags marks a new presenter and bit 2 a full rebind.
 * Only the full rebind changes a view, by attaching the click listener, because the presenter is
 * read again on each click.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.login.IRequestForgetUsernameAndPasswordPresenter;
import com.belroto.meb.view.RoundRectButton;

public class RequestForgetBinding extends RequestForgetBindingBase implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 2 of the three-slot bindings array is filled by view id; the constructor takes the root
     * from slot 0 and the button from slot 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final RoundRectButton submitButton;
    public final View.OnClickListener submitClickListener;

    static {
        sViewsWithIds.put(R.id.inputRequestEditText, 2);
    }

    public RequestForgetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Only id 29 is known here and it goes to setPresenter; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29== variableId) {
            setPresenter((IRequestForgetUsernameAndPasswordPresenter) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * sourceId is ignored because the only listener uses id 1. When no presenter is set, the click
     * does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        com.belroto.meb.login.IRequestForgetUsernameAndPasswordPresenter presenter = this.mPresenter;
        boolean presenterNull = !(presenter == null);
        if (presenterNull) {
            EditText requestInput = this.inputRequest;
            presenter.onClickConfirm(requestInput);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // executeBindings tests bit 2, so this is the step that gets the submit listener
            // attached.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public RequestForgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable local fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (EditText) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (RoundRectButton) bindings[1];
        this.submitButton.setTag(null);
        this.setRootTag(root);
        this.submitClickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void setPresenter(IRequestForgetUsernameAndPasswordPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // executeBindings never tests bit 1; it only keeps hasPendingBindings true until the
            // next pass.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // For example, after setPresenter alone the flags are 1, this test fails and no view is
        // touched.
        if ((dirtyFlags & 2L) != 0L) {
            this.submitButton.setOnClickListener(submitClickListener);
        }

    }
}
