package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/all_review_not_found.xml (its root only; the layout's expressions are not part of the sources).
 */
public class AllReviewNotFoundBinding extends LayoutRootBinding {
    public AllReviewNotFoundBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
