package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/should_tag_book_loading_item.xml (its root only; the layout's expressions are not part of the sources).
 */
public class ShouldTagBookLoadingItemBinding extends LayoutRootBinding {
    public ShouldTagBookLoadingItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
