/*
 * Binds the retry row: executeBindings shows the view model's observable message in the TextView
 * and attaches the click callback to the root view. Setting either variable, or a change to the
 * observed message, marks the single dirty bit and schedules a rebind. The presenter is held as a
 * plain Object and is used only on a tap, when onItemClick calls onClickRecyclerViewItemTapToRetry
 * if it implements TapToRetryPresenter.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.notification.TapToRetryPresenter;

/**
 * Binding for layout/recyclerview_item_tap_to_retry.xml: the row that ends a list whose next page
 * failed to load, with its message; a tap asks the list's presenter to load it again.
 */
public class RecyclerviewItemTapToRetryBinding extends ViewDataBinding implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final TextView messageView;
    public final View.OnClickListener mCallback;
    public LocalizedTapToRetryViewModel viewModel;
    public Object presenter;
    public long mDirtyFlags = -1L;

    public RecyclerviewItemTapToRetryBinding(DataBindingComponent bindingComponent, View root) {
        // bindings[1] is the message TextView; the root at index 0 is reached later through
        // getRoot().
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public RecyclerviewItemTapToRetryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: id 0, for the message field.
        super(bindingComponent, root, 1);
        this.messageView = (TextView) bindings[1];
        this.messageView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first executeBindings can attach it.
        mCallback = new OnClickListener(this, 1);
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
        if (29 == variableId) {
            presenter = variable;
        } else if (56 == variableId) {
            // A value of another type throws ClassCastException here, before the dirty bit is set.
            viewModel = (LocalizedTapToRetryViewModel) variable;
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
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ObservableField<String> message = viewModel != null ? viewModel.getMessage() : null;
        // Re-registering on each pass follows the current view model's message, and passing null
        // drops the earlier one.
        updateRegistration(0, message);
        // No view model or no message clears the text.
        messageView.setText(message != null ? message.get() : null);
        getRoot().setOnClickListener(mCallback);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // A null presenter fails instanceof, so taps before a presenter is bound are ignored.
        if (presenter instanceof TapToRetryPresenter) {
            ((TapToRetryPresenter) presenter).onClickRecyclerViewItemTapToRetry();
        }
    }
}
