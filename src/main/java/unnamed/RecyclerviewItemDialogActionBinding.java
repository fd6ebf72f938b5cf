package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/recyclerview_item_dialog_action.xml: the row shows its action's label, and a tap hands the
 * action to the dialog's callback.
 */
public class RecyclerviewItemDialogActionBinding extends LayoutRootBinding {
    public RecyclerviewItemDialogActionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        root.setOnClickListener(v -> {
            if (presenter instanceof DataCallback && viewModel instanceof DialogActionItem) {
                ((DataCallback) presenter).onSuccess((DialogActionItem) viewModel);
            }
        });
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        if (viewModel instanceof DialogActionItem) {
            ((TextView) getRoot()).setText(((DialogActionItem) viewModel).getLabel());
        }
    }
}
