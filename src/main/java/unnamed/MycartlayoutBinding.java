package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/mycartlayout.xml (its root only; the layout's expressions are not part of the sources).
 */
public class MycartlayoutBinding extends LayoutRootBinding {
    public MycartlayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
