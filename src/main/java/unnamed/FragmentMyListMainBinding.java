package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/fragment_my_list_main.xml (its root only; the layout's expressions are not part of the sources).
 */
public class FragmentMyListMainBinding extends LayoutRootBinding {
    public FragmentMyListMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
