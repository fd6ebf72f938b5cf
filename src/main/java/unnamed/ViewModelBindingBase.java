/*
 * Abstract ViewDataBinding base that keeps a PromotionDiscountItemViewModel in mViewModel for
 * getViewModel. Subclasses implement setViewModel and pass their observed-field count up to the
 * superclass.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract  class ViewModelBindingBase extends ViewDataBinding  {

    public PromotionDiscountItemViewModel mViewModel;

    public ViewModelBindingBase(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(PromotionDiscountItemViewModel ViewModel);

    public PromotionDiscountItemViewModel getViewModel() {
        return mViewModel;
    }
}
