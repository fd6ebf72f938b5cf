package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/dialog_share.xml (its root only; the layout's expressions are not part of the sources).
 */
public class DialogShareBinding extends LayoutRootBinding {
    public DialogShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
