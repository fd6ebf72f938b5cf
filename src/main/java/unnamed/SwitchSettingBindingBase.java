/*
 * Abstract binding base for a switch setting row. It keeps the row layout and switch passed in by
 * a subclass, while presenter and item are plain fields that change no view when assigned.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import com.belroto.meb.setting.ISettingPresenter;
import com.kyleduo.switchbutton.SwitchButton;

import androidx.databinding.ViewDataBinding;

public abstract class SwitchSettingBindingBase extends ViewDataBinding {
    public final RelativeLayout relativeLayout3;
    public final SwitchButton stateSwitcher;
    public ISettingPresenter presenter;
    public SettingSwitchItem item;

    public SwitchSettingBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout relativeLayout3, SwitchButton stateSwitcher) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relativeLayout3 = relativeLayout3;
        this.stateSwitcher = stateSwitcher;
    }
}
