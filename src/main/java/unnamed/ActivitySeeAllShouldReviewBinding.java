package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout/activity_see_all_should_review.xml under the name the mapper gives it.
 */
public class ActivitySeeAllShouldReviewBinding extends SeeAllShouldReviewBinding {
    public ActivitySeeAllShouldReviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
