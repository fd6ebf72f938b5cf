package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/discount_price_layout.xml (its root only; the layout's expressions are not part of the sources).
 */
public class DiscountPriceLayoutBinding extends LayoutRootBinding {
    public DiscountPriceLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
