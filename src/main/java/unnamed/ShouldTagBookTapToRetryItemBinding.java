package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/should_tag_book_tap_to_retry_item.xml (its root only; the layout's expressions are not part of the sources).
 */
public class ShouldTagBookTapToRetryItemBinding extends TapToRetryItemBinding {
    public ShouldTagBookTapToRetryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
