/*
 * Data binding for the buy-book dialog: a title and three buttons are mapped from the root, and
 * the view model and presenter variables drive them. Setting either variable, or calling
 * invalidateAll, sets the single dirty flag and asks for a rebind. executeBindings then clears the
 * flag, copies the title and attaches the three click listeners. It shows the coin button only
 * when the view model allows coin payment. The listeners capture the variables as they were during
 * that pass, so a later setVariable takes effect only after another pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.store.buybook.IBuyDialogPresenter;

/**
 * Binding for layout/dialog_select_buy_book.xml. The layout's binding expressions are not part of the sources:
 * the views are mapped and the variables kept for the callers, and no view is bound to them.
 */
public class DialogSelectBuyBookBinding extends BuyBookDialogBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public DialogSelectBuyBookBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 5 entries, and the second constructor reads indices 1 to 4 of them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DialogSelectBuyBookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (Button) bindings[4]);
        this.titleView.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so listeners and coin-button visibility are applied even if no
        // variable is ever set; with no view model the coin button ends up hidden.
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
        // Id 56 selects the view model and 29 the presenter, the same ids DialogSubscribeBinding
        // uses; any other id returns false and leaves the flag untouched.
        if (56 == variableId) {
            // A value of another type fails this cast with ClassCastException before the flag is
            // set.
            this.mViewModel = (DialogCheckoutViewModel) variable;
        } else if (29 == variableId) {
            this.mPresenter = (IBuyDialogPresenter) variable;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered in this class, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the variables are read, so a setVariable during this pass
        // sets it again and schedules another pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final DialogCheckoutViewModel viewModel = mViewModel;
        final IBuyDialogPresenter presenter = mPresenter;
        // A null view model leaves the previous title text in place rather than clearing it.
        if (viewModel != null) {
            this.titleView.setText(viewModel.getTitle());
        }
        // Continue shopping closes the dialog, the cart button opens the cart, and the MEB Coin
        // button (shown when the user can pay with coins) pays for the books at once.
        this.cancelButton.setOnClickListener(v -> {
            if (presenter != null) presenter.onClickContinueShopping();
        });
        this.confirmButton.setOnClickListener(v -> {
            if (presenter != null) presenter.onClickShowCart();
        });
        this.secondaryButton.setOnClickListener(v -> {
            // The book list is read at click time from the view model captured in this pass.
            if (presenter != null && viewModel != null) presenter.onClickPayWithMebCoin(viewModel.getBookList(), false);
        });
        this.secondaryButton.setVisibility(viewModel != null && viewModel.isMebCoinEnable() ? View.VISIBLE : View.GONE);
    }
}
