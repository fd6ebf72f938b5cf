package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/fragment_register_account.xml (its root only; the layout's expressions are not part of the sources).
 */
public class FragmentRegisterAccountBinding extends LayoutRootBinding {
    public FragmentRegisterAccountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
