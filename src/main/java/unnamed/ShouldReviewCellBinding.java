package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/should_review_cell.xml (its root only; the layout's expressions are not part of the sources).
 */
public class ShouldReviewCellBinding extends LayoutRootBinding {
    public ShouldReviewCellBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
