/*
 * Reuses the six views the superclass holds and adds the click and retry-state logic. The model
 * and presenter arrive through setVariable. executeBindings observes the model's retrying flag in
 * slot 0, so each flip of that flag comes back through onFieldChange and triggers a new bind,
 * which swaps the retry area for the action text. Taps on the cell layout and on the button share
 * one callback and end in onItemClick.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.mainstore.adapteritem.presenter.ITapToRetryBookCellPresenter;

/**
 * Binding for layout/store_tap_to_retry_book_adapter_item.xml: the cell that ends a store section
 * whose page failed to load, with its retry button (the cell itself takes the tap too); while the
 * retry runs it shows that it is loading.
 */
public class StoreTapToRetryBookAdapterItemBinding extends TapToRetryBookCellBinding implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final View.OnClickListener mCallback;
    public long mDirtyFlags = -1L;

    public StoreTapToRetryBookAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 1 to 6 are the views handed to the superclass in that order, and slot 0 is
        // not passed on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public StoreTapToRetryBookAdapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (Button) bindings[6]);
        this.imageView.setTag(null);
        this.actionTextView.setTag(null);
        this.retryLayout.setTag(null);
        this.descriptionView.setTag(null);
        this.titleView.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (56 == variableId) {
            this.viewModel = (TapToRetryBookCell) variable;
        } else if (29 == variableId) {
            // Both variables are cast directly, so a value of the wrong type throws
            // ClassCastException.
            this.tapToRetryPresenter = (ITapToRetryBookCellPresenter) variable;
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
        // Slot 0 is the only observed field, so any change notice from it marks the binding dirty
        // and returns true to ask for a rebind.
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
        ObservableBoolean retrying = viewModel != null ? viewModel.isRetrying() : null;
        // Registering null when there is no model drops the flag of an earlier model, so that
        // flag's changes no longer rebind this cell.
        updateRegistration(0, retrying);
        boolean isRetrying = retrying != null && retrying.get();
        // When retrying is true, the retry area becomes invisible but keeps its space and the
        // action text shows; when it is false or missing, the retry area shows and the action text
        // leaves the layout.
        retryLayout.setVisibility(isRetrying ? View.INVISIBLE : View.VISIBLE);
        actionTextView.setVisibility(isRetrying ? View.VISIBLE : View.GONE);
        // Both views get the same callback with source id 1, so onItemClick cannot tell which one
        // was tapped.
        retryLayout.setOnClickListener(mCallback);
        retryButton.setOnClickListener(mCallback);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        if (tapToRetryPresenter != null && viewModel != null) {
            tapToRetryPresenter.onClickTapToRetryBookCell(viewModel);
        }
    }
}
