package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/newmycartrowlayout.xml (its root only; the layout's expressions are not part of the sources).
 */
public class NewmycartrowlayoutBinding extends LayoutRootBinding {
    public NewmycartrowlayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
