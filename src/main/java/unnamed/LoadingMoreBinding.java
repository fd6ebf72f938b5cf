/*
 * Binds a loading card that has no variables and no observed fields. The card root sits in slot 0,
 * and the progress bar, found by its id, sits in slot 1. The dirty flag only lets the pending
 * check and the binding pass follow the usual flow; executeBindings just clears it.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;

public class LoadingMoreBinding extends BaseLoadingBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_more, 1);
    }

    public final CardView loadingCard;
    public long mDirtyFlags = -1L;

    public LoadingMoreBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public LoadingMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots, matching an onFieldChange that handles nothing.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[1]
        );
        this.loadingCard = (CardView) bindings[0];
        this.loadingCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks one pending pass.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, though nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
