package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/dialog_add_and_delete_wish.xml (its root only; the layout's expressions are not part of the sources).
 */
public class DialogAddAndDeleteWishBinding extends LayoutRootBinding {
    public DialogAddAndDeleteWishBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
