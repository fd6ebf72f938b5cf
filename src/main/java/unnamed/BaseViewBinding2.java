package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding2 extends ViewDataBinding {
    // 继承父类的构造函数
    public BaseViewBinding2(Object bindingComponent, View root, int localFieldCount) {
        // localFieldCount is the number of observable fields this binding watches.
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
