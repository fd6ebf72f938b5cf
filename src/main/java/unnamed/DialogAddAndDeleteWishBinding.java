package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/dialog_add_and_delete_wish.xml: the short-lived dialog's message (the dialog's
 * target, e.g. "Added to your wish list.").
 */
public class DialogAddAndDeleteWishBinding extends LayoutRootBinding {
    public DialogAddAndDeleteWishBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        ((android.widget.TextView) getRoot()).setText(viewModel instanceof String ? (String) viewModel : null);
    }
}
