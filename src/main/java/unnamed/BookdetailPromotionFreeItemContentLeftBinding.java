package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/bookdetail_promotion_free_item_content_left.xml (its root only; the layout's expressions are not part of the sources).
 */
public class BookdetailPromotionFreeItemContentLeftBinding extends LayoutRootBinding {
    public BookdetailPromotionFreeItemContentLeftBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
