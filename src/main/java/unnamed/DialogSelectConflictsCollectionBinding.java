package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/dialog_select_conflicts_collection.xml (its root only; the layout's expressions are not part of the sources).
 */
public class DialogSelectConflictsCollectionBinding extends LayoutRootBinding {
    public DialogSelectConflictsCollectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
