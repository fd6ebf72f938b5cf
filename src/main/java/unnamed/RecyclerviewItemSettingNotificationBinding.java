package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/recyclerview_item_setting_notification.xml (its root only; the layout's expressions are not part of the sources).
 */
public class RecyclerviewItemSettingNotificationBinding extends LayoutRootBinding {
    public RecyclerviewItemSettingNotificationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
