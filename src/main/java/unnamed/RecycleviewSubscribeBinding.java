package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/recycleview_subscribe.xml (its root only; the layout's expressions are not part of the sources).
 */
public class RecycleviewSubscribeBinding extends LayoutRootBinding {
    public RecycleviewSubscribeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
