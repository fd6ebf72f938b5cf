package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/empty_view.xml (its root only; the layout's expressions are not part of the sources).
 */
public class EmptyViewBinding extends ShouldTagEmptyItemBinding {
    public EmptyViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
