/*
 * Exposes a single caller-supplied FrameLayout as the container field. The root view and the
 * observable-field count go straight to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {

    public final FrameLayout container;

    public FrameLayoutBinding(final Object bindingComponent,
                              final View root,
                              final int localFieldCount,
                              final FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
