/*
 * Shows a price in a single text view by formatting it into the price_book_cart string resource.
 * setPrice stores the value and sets bit 0x1, invalidateAll sets 0x2, and executeBindings
 * reformats whenever either bit is present. No observable fields are registered, so onFieldChange
 * never marks anything.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;

public class CartPriceBinding extends CartPriceBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long dirtyFlags = -1;
    public final TextView priceView;

    public CartPriceBinding(DataBindingComponent bindingComponent, View view) {
        // One view slot, the root text view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setPrice((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x2, which the 0x3 mask in executeBindings accepts.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public CartPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.priceView = (TextView) bindings[0];
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setPrice(String price) {
        this.price = price;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter racing this pass sets
        // fresh bits and causes another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String bookSize = null;
        String price = this.price;
        if ((dirtyFlags & 0x3) != 0) {
            // Example: after setPrice("12") the flags are 0x1, 0x1 & 0x3 is nonzero, and the
            // resource text is formatted with "12" as its argument.
            bookSize = String.format(priceView.getResources().getString(R.string.price_book_cart), price);
        }
        if ((dirtyFlags & 0x3) != 0) {
            TextViewBindingAdapter.setText(this.priceView, bookSize);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
