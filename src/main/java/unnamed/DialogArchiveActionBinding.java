package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/dialog_archive_action.xml (its root only; the layout's expressions are not part of the sources).
 */
public class DialogArchiveActionBinding extends LayoutRootBinding {
    public DialogArchiveActionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
