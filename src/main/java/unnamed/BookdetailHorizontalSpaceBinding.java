package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/bookdetail_horizontal_space.xml (its root only; the layout's expressions are not part of the sources).
 */
public class BookdetailHorizontalSpaceBinding extends LayoutRootBinding {
    public BookdetailHorizontalSpaceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
