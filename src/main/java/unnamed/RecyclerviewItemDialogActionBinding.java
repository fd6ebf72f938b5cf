package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/recyclerview_item_dialog_action.xml (its root only; the layout's expressions are not part of the sources).
 */
public class RecyclerviewItemDialogActionBinding extends LayoutRootBinding {
    public RecyclerviewItemDialogActionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
