/*
 * Keeps one CheckedTextView in step with a content-type view model and its observable selected
 * flag, and forwards taps to the presenter. Setting either variable, or a change in the observed
 * flag, raises the single dirty bit and queues a rebind. executeBindings then rereads label and
 * checked state in one pass. The click listener is built once in the constructor and reattached on
 * every bind.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.search.selectcontenttype.IAdvanceSearchSelectContentTypePresenter;

/**
 * Binding for layout/recyclerview_item_advance_search_select_content_type.xml: one content type of the
 * advanced search, its label checked while it is the selected one; a tap selects it.
 */
public class RecyclerviewItemAdvanceSearchSelectContentTypeBinding extends ViewDataBinding implements OnClickListener.ClickCallback {
    public final CheckedTextView labelView;
    public final View.OnClickListener mCallback;
    public IAdvanceSearchSelectContentTypePresenter mPresenter;
    public SearchContentTypeItemViewModel mViewModel;
    /**
     * The initial value of -1 marks everything dirty until the first bind clears it to 0. After
     * that, only bit 1 is ever set.
     */
    public long mDirtyFlags = -1L;

    public RecyclerviewItemAdvanceSearchSelectContentTypeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.labelView = (CheckedTextView) root;
        this.labelView.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onItemClick, which ignores it because this row has only one
        // clickable view.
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
        // Id 29 is the presenter and id 56 the view model. An unknown id returns false and leaves
        // the dirty flags untouched.
        if (29 == variableId) {
            mPresenter = (IAdvanceSearchSelectContentTypePresenter) variable;
        } else if (56 == variableId) {
            mViewModel = (SearchContentTypeItemViewModel) variable;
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
        // Any notification from the observed selected flag marks the row dirty, whatever its field
        // id. Returning true lets ViewDataBinding schedule the rebind.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The bit is cleared before reading, so a change that arrives during the bind sets it
        // again and is picked up by the next pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        SearchContentTypeItemViewModel viewModel = mViewModel;
        ObservableBoolean selected = viewModel != null ? viewModel.getSelectedState() : null;
        // Registers the current view model's flag in slot 0, replacing the previous one. A null
        // view model unregisters it, so a recycled row stops listening to its old item.
        updateRegistration(0, selected);
        labelView.setText(viewModel != null ? viewModel.getLabel() : null);
        // The label is unchecked when there is no view model or no flag.
        labelView.setChecked(selected != null && selected.get());
        labelView.setOnClickListener(mCallback);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        if (mPresenter != null) {
            // Passes the view model as it is at tap time, which may be null. With no presenter the
            // tap does nothing.
            mPresenter.onContentTypeSelected(mViewModel);
        }
    }
}
