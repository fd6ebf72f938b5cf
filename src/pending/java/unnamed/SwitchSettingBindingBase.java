package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import com.belroto.meb.setting.ISettingPresenter;
import com.kyleduo.switchbutton.SwitchButton;

import androidx.databinding.ViewDataBinding;

public abstract class SwitchSettingBindingBase extends ViewDataBinding {
    public final RelativeLayout stateSwitcher;
    public final SwitchButton switchButton2;
    public ISettingPresenter presenter;
    public SettingSwitchItem item;

    public SwitchSettingBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout stateSwitcher, SwitchButton switchButton2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stateSwitcher = stateSwitcher;
        this.switchButton2 = switchButton2;
    }
}
