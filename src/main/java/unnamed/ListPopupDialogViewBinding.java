package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/list_popup_dialog_view.xml (its root only; the layout's expressions are not part of the sources).
 */
public class ListPopupDialogViewBinding extends LayoutRootBinding {
    public ListPopupDialogViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
