package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/dialog_fragment_with_title_layout.xml (its root only; the layout's expressions are not part of the sources).
 */
public class DialogFragmentWithTitleLayoutBinding extends LayoutRootBinding {
    public DialogFragmentWithTitleLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
