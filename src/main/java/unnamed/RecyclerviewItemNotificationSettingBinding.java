package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/recyclerview_item_notification_setting.xml (its root only; the layout's expressions are not part of the sources).
 */
public class RecyclerviewItemNotificationSettingBinding extends LayoutRootBinding {
    public RecyclerviewItemNotificationSettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
