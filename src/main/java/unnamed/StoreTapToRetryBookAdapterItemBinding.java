package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.store.mainstore.adapteritem.presenter.ITapToRetryBookCellPresenter;

/**
 * Binding for layout/store_tap_to_retry_book_adapter_item.xml. The layout's binding expressions are not part of the sources:
 * the views are mapped and the variables kept for the callers, and no view is bound to them.
 */
public class StoreTapToRetryBookAdapterItemBinding extends TapToRetryBookCellBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public StoreTapToRetryBookAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public StoreTapToRetryBookAdapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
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
            this.tapToRetryPresenter = (ITapToRetryBookCellPresenter) variable;
        } else {
            return false;
        }
        return true;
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
    }
}
