/*
 * Binds the dialog's views to a view model and a presenter through Android data binding. The
 * constructor takes the views from the bindings array, attaches click listeners and calls
 * invalidateAll, so the first frame is bound. setVariable stores the viewModel, which marks the
 * binding dirty, or the presenter. executeBindings clears the dirty flag and copies the view
 * model's texts and read-button visibility into the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.store.buybook.IGetSampleDialogPresenter;

/**
 * Binding for layout/dialog_get_sample_book.xml: the view model's message and its three buttons with their
 * texts (Read now only when the view model has a read button), which call the presenter.
 */
public class DialogGetSampleBookBinding extends GetSampleBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final Button readButton;
    public final Button shelfButton;
    public final Button keepShoppingButton;
    public long mDirtyFlags = -1L;

    public DialogGetSampleBookBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects five views of root into an array, and the other constructor reads
        // indices 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DialogGetSampleBookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]);
        this.titleText.setTag(null);
        this.readButton = (Button) bindings[2];
        this.readButton.setTag(null);
        this.shelfButton = (Button) bindings[3];
        this.shelfButton.setTag(null);
        this.keepShoppingButton = (Button) bindings[4];
        this.keepShoppingButton.setTag(null);
        // Each listener reads presenter at click time, so a tap before the presenter is set does
        // nothing.
        this.readButton.setOnClickListener(v -> {
            if (presenter != null) presenter.onClickOpenBook();
        });
        this.shelfButton.setOnClickListener(v -> {
            if (presenter != null) presenter.onClickGoToShelf();
        });
        this.keepShoppingButton.setOnClickListener(v -> {
            if (presenter != null) presenter.onClickKeepShopping();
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 56 and 29 are accepted; any other id returns false and changes nothing.
        if (56 == variableId) {
            this.viewModel = (GetSampleViewModel) variable;
            invalidateAll();
        } else if (29 == variableId) {
            // No bound text depends on the presenter, so setting it does not request a rebind.
            this.presenter = (IGetSampleDialogPresenter) variable;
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
            // The flag is cleared before the view model is read, so a setVariable during binding
            // marks the binding dirty again.
            mDirtyFlags = 0;
        }
        // With a null view model, the views keep what they already show.
        if (viewModel != null) {
            titleText.setText(viewModel.getMessage());
            readButton.setText(viewModel.getTextReadButton());
            readButton.setVisibility(viewModel.getHasReadButton() ? View.VISIBLE : View.GONE);
            shelfButton.setText(viewModel.getTextGotoShelfButton());
            keepShoppingButton.setText(viewModel.getTextKeepShoppingButton());
        }
    }
}
