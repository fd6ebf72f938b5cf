/*
 * Binds a settings row whose root view is itself a TextView. After LayoutRootBinding's own
 * bindings, it shows the app name and version, and it sends taps on the row to the presenter.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belroto.meb.setting.ISettingPresenter;

/**
 * Binding for layout/setting_end_adapter_item.xml: the app's name and version; taps go to the
 * presenter's onClickAppVersion.
 */
public class SettingEndAdapterItemBinding extends LayoutRootBinding {
    public SettingEndAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A view model of any other type clears the text. For example, name "App" and version
        // "2.0" show as "App 2.0".
        AppVersionItem item = viewModel instanceof AppVersionItem ? (AppVersionItem) viewModel : null;
        ((TextView) getRoot()).setText(item != null ? item.getAppName() + " " + item.getVersionText() : null);
        getRoot().setOnClickListener(presenter instanceof ISettingPresenter ? v -> ((ISettingPresenter) presenter).onClickAppVersion() : null);
    }
}
