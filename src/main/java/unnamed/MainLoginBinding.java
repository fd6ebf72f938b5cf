package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/main_login.xml (its root only; the layout's expressions are not part of the sources).
 */
public class MainLoginBinding extends LayoutRootBinding {
    public MainLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
