/*
 * Abstract data-binding base that only keeps a reference to one LinearLayout list container and
 * forwards the rest to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    public final LinearLayout listContainer;

    public ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout listContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listContainer = listContainer;
    }

}
