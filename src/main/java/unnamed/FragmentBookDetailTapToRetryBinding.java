/*
 * Keeps a single dirty bit: setArgs and invalidateAll set it and request a rebind, and
 * executeBindings clears it and copies the message from args into messageView. The retry and close
 * click handlers read the presenter when clicked, so presenter changes need no rebind.
 * setViewModel only stores its value, and onFieldChange observes nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.bookdetail.BookDetailTapToRetryFragmentPresenter;
import com.belroto.meb.view.viewmodel.TapToRetryViewModel;

/**
 * Binding for layout/fragment_book_detail_tap_to_retry.xml, the book detail's error page: the
 * message, a retry area and a close button, which call the page's presenter.
 */
public class FragmentBookDetailTapToRetryBinding extends TapToRetryBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final ImageView closeButton;
    public long mDirtyFlags = -1L;

    public FragmentBookDetailTapToRetryBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, then the message, the retry area and the close button at 1 to
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FragmentBookDetailTapToRetryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed field slots, so onFieldChange never has a registration to handle.
        super(bindingComponent, root, 0, (TextView) bindings[1], (LinearLayout) bindings[2]);
        this.messageView.setTag(null);
        this.retryLayout.setTag(null);
        this.closeButton = (ImageView) bindings[3];
        this.closeButton.setTag(null);
        // The lambdas read the presenter at click time. A presenter set later still gets clicks
        // without a rebind, and clicks before one is set are ignored.
        this.retryLayout.setOnClickListener(v -> {
            if (presenter != null) presenter.onClickTapToRetry();
        });
        this.closeButton.setOnClickListener(v -> {
            if (presenter != null) presenter.onClickCloseButton();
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
        if (29 == variableId) {
            setPresenter((BookDetailTapToRetryFragmentPresenter) variable);
        } else if (56 == variableId) {
            // Id 56 goes to setArgs here, so setViewModel is reached only by direct calls.
            setArgs((BookDetailTapToRetryFragmentViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings never
     * reads it.
     */
    @Override
    public void setViewModel(TapToRetryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void setArgs(BookDetailTapToRetryFragmentViewModel args) {
        super.setArgs(args);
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
        // Null args clear the message text.
        messageView.setText(args != null ? args.getMessage() : null);
    }
}
