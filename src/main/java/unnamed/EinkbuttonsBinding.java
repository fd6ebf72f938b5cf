package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/einkbuttons.xml (its root only; the layout's expressions are not part of the sources).
 */
public class EinkbuttonsBinding extends LayoutRootBinding {
    public EinkbuttonsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
