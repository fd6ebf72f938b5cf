/*
 * Binds a promotion discount item to a two-view layout by writing the item's discount percent into
 * the TextView field authorNameText. mDirtyFlags tracks pending work: value 1 marks a new view
 * model and value 2 marks a full invalidation. setViewModel and invalidateAll set these bits and
 * request a rebind, and executeBindings later reads and clears them under the same lock.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class BookdetailPromotionDiscountItemContentLeftBinding extends BookdetailPromotionDiscountItemContentLeftBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout mainLayout;
    public final TextView authorNameText;
    /**
     * Holds -1 only until the constructor's invalidateAll call replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    public BookdetailPromotionDiscountItemContentLeftBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the two views under root into the bindings array: index 0 is the root LinearLayout
        // and index 1 is the TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public BookdetailPromotionDiscountItemContentLeftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mainLayout = (LinearLayout)bindings[0];
        this.mainLayout.setTag(null);
        this.authorNameText = (TextView)bindings[1];
        this.authorNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if(this.mDirtyFlags != 0L) {
				return true;
			}

			return false;
		}
	}

    @Override
	public void invalidateAll() {
		synchronized(this) {
			this.mDirtyFlags = 2L;
		}

		this.requestRebind();
	}

    @Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

    @Override
	public boolean setVariable(int variableId, Object variable) {
		boolean handled;
		// Only variable id 56, the same id setViewModel notifies, is accepted; any other id
		// returns false.
		if(56 != variableId) {
			handled = false;
		}
		else {
			setViewModel(((PromotionDiscountItemViewModel) variable));
			handled = true;
		}

		return handled;
	}

    @Override
    public void setViewModel(PromotionDiscountItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
	public void executeBindings() {
		long bindingFlags;
		synchronized (this) {
			// Copies and clears the flags in one locked step, so a change made during this pass
			// sets fresh bits for the next pass instead of being lost.
			bindingFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		String textContent = null;
		PromotionDiscountItemViewModel discountItem = viewModel;
		// Example: after setViewModel alone the flags are 1, and 1 & 3 = 1, so the text is
		// written. With a null view model the text is set to null.
		long changedFlags = bindingFlags & 3L;
		if (changedFlags != 0L && discountItem != null) {
			textContent = discountItem.getDiscountPercent();
		}

		if (changedFlags != 0L) {
			TextViewBindingAdapter.setText(authorNameText, textContent);
		}
	}
}
