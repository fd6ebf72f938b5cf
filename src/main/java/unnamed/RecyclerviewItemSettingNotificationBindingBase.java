/*
 * Abstract data-binding base for one row of a notification settings list: a RelativeLayout root
 * holding a SwitchButton toggle and a description text. It carries two variables, a
 * NotificationSettingsPresenter and the SettingItem the row shows.
 */
package unnamed;
import com.belroto.meb.notification.settings.NotificationSettingsContract;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.notification.settings.NotificationSettingsContract.NotificationSettingsPresenter;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class RecyclerviewItemSettingNotificationBindingBase extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final SwitchButton toggleSwitch;
    public final TextView descriptionText;
    /**
     * Neither variable is set by the constructor; both stay null until assigned, so each row needs
     * its presenter and item set before they are used.
     */
    public NotificationSettingsContract.NotificationSettingsPresenter mPresenter;
    public SettingItem mViewModel;

    public RecyclerviewItemSettingNotificationBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rootLayout, SwitchButton toggleSwitch, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toggleSwitch = toggleSwitch;
        this.descriptionText = descriptionText;
    }
}
