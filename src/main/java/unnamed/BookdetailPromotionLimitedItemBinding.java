package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/bookdetail_promotion_limited_item.xml (its root only; the layout's expressions are not part of the sources).
 */
public class BookdetailPromotionLimitedItemBinding extends LayoutRootBinding {
    public BookdetailPromotionLimitedItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
