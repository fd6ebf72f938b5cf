package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/activity_see_all_should_review.xml (its root only; the layout's expressions are not part of the sources).
 */
public class ActivitySeeAllShouldReviewBinding extends LayoutRootBinding {
    public ActivitySeeAllShouldReviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
