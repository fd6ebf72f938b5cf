package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/limit_time_badge.xml (its root only; the layout's expressions are not part of the sources).
 */
public class LimitTimeBadgeBinding extends LayoutRootBinding {
    public LimitTimeBadgeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
