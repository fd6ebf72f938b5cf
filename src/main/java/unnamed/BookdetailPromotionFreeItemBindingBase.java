/*
 * Abstract base for a binding that holds a FreePromotionItem view model; subclasses implement
 * setViewModel, and getViewModel returns the stored field.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BookdetailPromotionFreeItemBindingBase extends ViewDataBinding {
    public FreePromotionItem viewModel;

    public BookdetailPromotionFreeItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(FreePromotionItem freePromotionItem);

    public FreePromotionItem getViewModel() {
        return viewModel;
    }
}
