package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/bookdetail_detail_item.xml (its root only; the layout's expressions are not part of the sources).
 */
public class BookdetailDetailItemBinding extends LayoutRootBinding {
    public BookdetailDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
