/*
 * Abstract binding base that keeps a promotion discount item view model in a public field with a
 * getter, leaving to subclasses how a new model is stored and rebound.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BookdetailPromotionDiscountItemContentLeftBindingBase extends ViewDataBinding {
    // 继承父类的构造函数
    public BookdetailPromotionDiscountItemContentLeftBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    // 声明间接绑定的viewModel
    public PromotionDiscountItemViewModel viewModel;
    // 设置 viewModel 的抽象方法
    public abstract void setViewModel(PromotionDiscountItemViewModel viewModel);

    public PromotionDiscountItemViewModel getViewModel() {
        return viewModel;
    }
}
