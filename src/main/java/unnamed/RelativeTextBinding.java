/*
 * Abstract binding base that exposes a RelativeLayout container and a TextView as final fields,
 * plus a ContainerViewModel variable.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeTextBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public ContainerViewModel mViewModel;
    public final TextView textView;

    /**
     * Views arrive text first and container second, the reverse of the field order.
     */
    public RelativeTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.container = container;
    }
}
