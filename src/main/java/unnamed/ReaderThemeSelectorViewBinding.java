package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/reader_theme_selector_view.xml (its root only; the layout's expressions are not part of the sources).
 */
public class ReaderThemeSelectorViewBinding extends LayoutRootBinding {
    public ReaderThemeSelectorViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
