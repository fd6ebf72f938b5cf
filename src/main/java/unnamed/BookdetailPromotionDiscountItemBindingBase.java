/*
 * Abstract binding base that only holds a promotion discount item's view model in a public field
 * for subclasses to bind.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BookdetailPromotionDiscountItemBindingBase extends ViewDataBinding {
    public PromotionDiscountItemViewModel item;

    public BookdetailPromotionDiscountItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
