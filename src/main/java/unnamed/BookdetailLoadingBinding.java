package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/bookdetail_loading.xml (its root only; the layout's expressions are not part of the sources).
 */
public class BookdetailLoadingBinding extends LayoutRootBinding {
    public BookdetailLoadingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
