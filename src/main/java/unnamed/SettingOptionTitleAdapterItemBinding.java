/*
 * Binds a section title row whose root view is a TextView, after LayoutRootBinding's own bindings.
 * A SettingHeaderItem shows its title, and any other view model clears the text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/setting_option_title_adapter_item.xml: the section's title.
 */
public class SettingOptionTitleAdapterItemBinding extends LayoutRootBinding {
    public SettingOptionTitleAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        ((TextView) getRoot()).setText(viewModel instanceof SettingHeaderItem ? ((SettingHeaderItem) viewModel).getTitle() : null);
    }
}
