package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/rating_only_recyclerview.xml (its root only; the layout's expressions are not part of the sources).
 */
public class RatingOnlyRecyclerviewBinding extends LayoutRootBinding {
    public RatingOnlyRecyclerviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
