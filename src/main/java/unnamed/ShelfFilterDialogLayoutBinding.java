package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/shelf_filter_dialog_layout.xml (its root only; the layout's expressions are not part of the sources).
 */
public class ShelfFilterDialogLayoutBinding extends LayoutRootBinding {
    public ShelfFilterDialogLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
