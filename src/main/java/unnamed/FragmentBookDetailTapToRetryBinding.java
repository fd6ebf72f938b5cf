package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/fragment_book_detail_tap_to_retry.xml (its root only; the layout's expressions are not part of the sources).
 */
public class FragmentBookDetailTapToRetryBinding extends LayoutRootBinding {
    public FragmentBookDetailTapToRetryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
