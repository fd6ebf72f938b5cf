package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/setting_option_title_adapter_item.xml (its root only; the layout's expressions are not part of the sources).
 */
public class SettingOptionTitleAdapterItemBinding extends LayoutRootBinding {
    public SettingOptionTitleAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
