/*
 * Attaches to a layout a click handler that calls the presenter's onClickTapToRetry. The presenter
 * arrives through setPresenter or setVariable id 29, which store it, mark the binding dirty and
 * request a rebind. Each pass clears the flag and replaces the listener, removing it when the
 * presenter is null. The title view is mapped and untagged, but no text is set on it here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

/**
 * Binding for layout/bookdetail_tap_to_retry.xml. The layout's binding expressions are not part of the sources:
 * the frame a failed load leaves says "Tap to retry", and a tap asks the presenter to load again.
 */
public class BookdetailTapToRetryBinding extends BookdetailTapToRetryBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public BookdetailTapToRetryBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots; indices 1 and 2 become the title view and the layout in the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public BookdetailTapToRetryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[2]);
        // Clears the layout tags by which mapBindings found the views.
        this.titleView.setTag(null);
        this.detailLayout.setTag(null);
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
        // Only id 29 is accepted; other ids return false.
        if (29 == variableId) {
            setPresenter((IBookDetailPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(IBookDetailPresenter value) {
        this.mPresenter = value;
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
        // Captured in a final local so the lambda keeps the presenter of this pass; a later
        // setPresenter triggers another pass that replaces the listener.
        final IBookDetailPresenter detailPresenter = this.mPresenter;
        // A null presenter clears the listener, so a tap does nothing.
        detailLayout.setOnClickListener(detailPresenter == null ? null : v -> detailPresenter.onClickTapToRetry());
    }
}
