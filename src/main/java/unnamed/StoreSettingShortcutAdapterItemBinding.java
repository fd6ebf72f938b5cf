package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/store_setting_shortcut_adapter_item.xml (its root only; the layout's expressions are not part of the sources).
 */
public class StoreSettingShortcutAdapterItemBinding extends LayoutRootBinding {
    public StoreSettingShortcutAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
