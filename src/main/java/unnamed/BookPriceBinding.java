/*
 * Binds a promotion view model to two TextViews, one for a full price and one for a discount
 * price. Setting the view model sets a dirty bit and requests a rebind. executeBindings then reads
 * and clears the dirty bits under the lock, reads the discount price once, and chooses the strings
 * each view shows by whether that price is the text "0". setViewModel, invalidateAll,
 * hasPendingBindings and executeBindings touch dirtyFlags only inside synchronized(this).
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;

public class BookPriceBinding extends ViewModelBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout container;
    public final TextView priceView;
    public final TextView discountView;
    /**
     * Bit 1 comes from setViewModel and bit 2 from invalidateAll; executeBindings masks with 3 to
     * react to either, and uses higher bits only as local markers for which strings to build.
     */
    public long dirtyFlags = -1;

    public BookPriceBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the three views of the layout into an array indexed 0 to 2, which the next
        // constructor casts in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BookPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, which matches onFieldChange never asking
        // for a rebind.
        super(bindingComponent, root, 0);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.priceView = (TextView) bindings[1];
        this.priceView.setTag(null);
        this.discountView = (TextView) bindings[2];
        this.discountView.setTag(null);
        this.setRootTag(root);

        // Marks the binding dirty so the first pass fills both texts even before a view model is
        // set; with none, both formatted strings receive null as the price.
        this.invalidateAll();
    }
    @Override
    public void setViewModel(PromotionDiscountItemViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags.
            this.dirtyFlags |= 1;
        }
        // Announces the change under the same variable id that setVariable accepts.
        this.notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean result = true;
        // Only id 56 is handled; any other id returns false so the caller learns this binding has
        // no such variable.
        if (56 == variableId) {
            this.setViewModel((PromotionDiscountItemViewModel) value);
        } else if ((56 != variableId)) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized(this) {
            dirtyFlagsLocal = this.dirtyFlags;
            // Clearing before computing means a setViewModel call during this pass sets a fresh
            // bit and gets its own later pass instead of being lost.
            this.dirtyFlags = 0;
        }
        PromotionDiscountItemViewModel mViewModel = this.mViewModel;
        long viewModelDirty = dirtyFlagsLocal & 3L;
        String priceDiscountString;
        boolean isFree;
        if (viewModelDirty != 0) {
            if (mViewModel != null) {
                priceDiscountString = mViewModel.getDiscountPrice();
            } else {
                priceDiscountString = null;
            }
            if (priceDiscountString != null) {
                // Only an exact "0" counts as free; "0.00", " 0" or a null price do not.
                isFree = priceDiscountString.equals(String.valueOf(0));
            } else {
                isFree = false;
            }
            if (viewModelDirty != 0) {
                // The free case raises 8 and 0x20 and the paid case 4 and 0x10; the later tests on
                // 0x10, 0x24, 0x4 and 0x20 read these to pick which strings to format.
                if (isFree) {
                    dirtyFlagsLocal |= 8L;
                    dirtyFlagsLocal |= 0x20L;
                } else {
                    dirtyFlagsLocal |= 4L;
                    dirtyFlagsLocal |= 0x10L;
                }
            }
        } else {
            // With nothing dirty, both values fall back and the final check skips setText, leaving
            // both views as they were.
            priceDiscountString = null;
            isFree = false;
        }
        // Current discounted price, formatted only in the paid case; a discount of "500" gives the
        // current-price resource formatted with "500".
        String discountCurrentPriceString = ((dirtyFlagsLocal & 0x10L) != 0)
                ? discountView.getResources().getString(R.string.book_detail_display_promotion_discount_current_price, priceDiscountString) : null;
        String fullPriceString;
        String fullPriceString2;
        // 0x24 covers both cases (4 paid, 0x20 free), so the full price is fetched whenever the
        // view model is dirty; the paid case formats it for priceView, the free case for
        // discountView.
        if ((dirtyFlagsLocal & 0x24L) != 0) {
            String priceString;
            if (mViewModel != null) {
                priceString = mViewModel.getFullPrice();
            } else {
                priceString = null;
            }
            fullPriceString = ((dirtyFlagsLocal & 0x4L) != 0)
                    ? priceView.getResources().getString(R.string.book_detail_display_promotion_discount_full_price, priceString) : null;
            fullPriceString2 = ((dirtyFlagsLocal & 0x20L) != 0)
                    ? discountView.getResources().getString(R.string.book_detail_display_promotion_discount_full_price, priceString) : null;
        } else {
            fullPriceString2 = null;
            fullPriceString = null;
        }
        long textDirty = dirtyFlagsLocal & 3L;
        String priceText;
        String discountText;
        if (textDirty != 0) {
            // Trace: a discount of "0" gives priceView the free text and discountView the full
            // price; a discount of "500" gives priceView the full price and discountView the
            // current-price text.
            priceText = isFree ? priceView.getResources().getString(R.string.book_detail_display_promotion_free) : fullPriceString;
            discountText = !isFree ? discountCurrentPriceString : fullPriceString2;
        } else {
            priceText = null;
            discountText = null;
        }
        if (textDirty != 0) {
            TextViewBindingAdapter.setText(this.priceView, priceText);
            TextViewBindingAdapter.setText(this.discountView, discountText);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so updates come only through setViewModel or
        // invalidateAll.
        return false;
    }
}
