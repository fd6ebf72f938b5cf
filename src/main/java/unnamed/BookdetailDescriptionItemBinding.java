package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/bookdetail_description_item.xml (its root only; the layout's expressions are not part of the sources).
 */
public class BookdetailDescriptionItemBinding extends LayoutRootBinding {
    public BookdetailDescriptionItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
