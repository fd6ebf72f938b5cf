/*
 * Abstract data binding for a layout whose root is a FrameLayout; rootLayout and container are the
 * same view, so either name reaches the root.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityStoreSearchMainNewBindingBase extends ViewDataBinding {
    public final FrameLayout rootLayout;
    public final FrameLayout container;

    public ActivityStoreSearchMainNewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.container = rootLayout;
    }
}
