package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belroto.meb.store.shortcut.settingshortcut.adapteritem.presenter.ISelectShortcutPresenter;

/**
 * Binding for layout/store_setting_shortcut_adapter_item.xml: a shortcut of the editor shows its name on
 * its colour (a new colour redraws it), and its menu button goes to the presenter's onClickMoreMenu.
 */
public class StoreSettingShortcutAdapterItemBinding extends LayoutRootBinding {
    public StoreSettingShortcutAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        CategoryColorItemViewModel item = viewModel instanceof CategoryColorItemViewModel ? (CategoryColorItemViewModel) viewModel : null;
        TextView name = getRoot().findViewById(com.belroto.meb.R.id.settingShortcutName);
        name.setText(item != null ? item.getCategoryName() : null);
        updateRegistration(0, item != null ? item.getColorValue() : null);
        if (item != null) {
            name.setBackgroundColor(item.getColorValue().get());
        }
        getRoot().findViewById(com.belroto.meb.R.id.settingShortcutMore).setOnClickListener(
                item != null && presenter instanceof ISelectShortcutPresenter
                        ? v -> ((ISelectShortcutPresenter) presenter).onClickMoreMenu(v, item) : null);
    }
}
