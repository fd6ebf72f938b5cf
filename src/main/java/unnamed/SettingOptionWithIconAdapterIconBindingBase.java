/*
 * Abstract base for a settings option row with an icon. It holds the presenter, the option item
 * and a root view reference for subclasses to bind.
 */
package unnamed;

import android.view.View;
import com.belroto.meb.setting.ISettingPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class SettingOptionWithIconAdapterIconBindingBase extends ViewDataBinding {
    public ISettingPresenter presenter;
    public SettingOptionItem item;
    public View rootView;

    public SettingOptionWithIconAdapterIconBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
