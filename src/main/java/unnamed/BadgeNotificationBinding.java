package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/badge_notification.xml (its root only; the layout's expressions are not part of the sources).
 */
public class BadgeNotificationBinding extends LayoutRootBinding {
    public BadgeNotificationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
