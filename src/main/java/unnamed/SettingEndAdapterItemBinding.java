package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/setting_end_adapter_item.xml (its root only; the layout's expressions are not part of the sources).
 */
public class SettingEndAdapterItemBinding extends LayoutRootBinding {
    public SettingEndAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
