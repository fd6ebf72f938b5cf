package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/buydialoglayout.xml (its root only; the layout's expressions are not part of the sources).
 */
public class BuydialoglayoutBinding extends LayoutRootBinding {
    public BuydialoglayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
