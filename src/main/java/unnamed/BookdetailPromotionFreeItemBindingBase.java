package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BookdetailPromotionFreeItemBindingBase extends ViewDataBinding {
    public FreePromotionItem viewModel;

    public BookdetailPromotionFreeItemBindingBase(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setViewModel(FreePromotionItem freePromotionItem);

    public FreePromotionItem getViewModel() {
        return viewModel;
    }
}
