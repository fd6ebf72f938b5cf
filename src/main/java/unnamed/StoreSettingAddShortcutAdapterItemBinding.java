/*
 * On each bind the whole row becomes the add button, but only when the presenter is an
 * ISettingShortcutPresenter.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.belroto.meb.store.shortcut.settingshortcut.ISettingShortcutPresenter;

/**
 * Binding for layout/store_setting_add_shortcut_adapter_item.xml: the editor's add row goes to the
 * presenter's onClickAddShortcutItem.
 */
public class StoreSettingAddShortcutAdapterItemBinding extends LayoutRootBinding {
    public StoreSettingAddShortcutAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        // The base binding runs first; presenter is inherited from it.
        super.executeBindings();
        // With any other presenter, or none, the listener is cleared and taps on the row do
        // nothing.
        getRoot().setOnClickListener(presenter instanceof ISettingShortcutPresenter
                ? v -> ((ISettingShortcutPresenter) presenter).onClickAddShortcutItem() : null);
    }
}
