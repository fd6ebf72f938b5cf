package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/serie_manage_wish_and_share_item.xml (its root only; the layout's expressions are not part of the sources).
 */
public class SerieManageWishAndShareItemBinding extends LayoutRootBinding {
    public SerieManageWishAndShareItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
