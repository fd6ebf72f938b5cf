package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/activity_notification_settings.xml (its root only; the layout's expressions are not part of the sources).
 */
public class ActivityNotificationSettingsBinding extends LayoutRootBinding {
    public ActivityNotificationSettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
