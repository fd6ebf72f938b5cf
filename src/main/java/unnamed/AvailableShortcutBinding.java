package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/available_shortcut.xml (its root only; the layout's expressions are not part of the sources).
 */
public class AvailableShortcutBinding extends LayoutRootBinding {
    public AvailableShortcutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
