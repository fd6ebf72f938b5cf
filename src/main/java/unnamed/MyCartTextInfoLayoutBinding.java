package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/my_cart_text_info_layout.xml (its root only; the layout's expressions are not part of the sources).
 */
public class MyCartTextInfoLayoutBinding extends LayoutRootBinding {
    public MyCartTextInfoLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
