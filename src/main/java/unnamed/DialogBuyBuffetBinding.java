package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/dialog_buy_buffet.xml (its root only; the layout's expressions are not part of the sources).
 */
public class DialogBuyBuffetBinding extends LayoutRootBinding {
    public DialogBuyBuffetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
