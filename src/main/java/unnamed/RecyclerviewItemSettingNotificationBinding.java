/*
 * Binds one notification settings row to a SettingItem. executeBindings copies the item's
 * observable title into the description TextView and its observable selected flag into the
 * SwitchButton, then builds one click listener for both the row and the switch. Observable slot 0
 * holds the title and slot 1 the selected flag. Changes in either reach onFieldChange, which
 * shares the single dirty bit with setVariable, so any change rebinds everything.
 */
package unnamed;
import com.belroto.meb.notification.settings.NotificationSettingsContract;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binding for layout/recyclerview_item_setting_notification.xml: the row's title and switch follow
 * the item; a tap on the row or its switch goes to the presenter's onClickItem.
 */
public class RecyclerviewItemSettingNotificationBinding extends RecyclerviewItemSettingNotificationBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public RecyclerviewItemSettingNotificationBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: [1] row layout, [2] switch and [3] description text, passed to the base in
        // that order; index 0 is not kept.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public RecyclerviewItemSettingNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves the two observable slots, 0 and 1, that executeBindings registers.
        super(bindingComponent, root, 2
                , (RelativeLayout) bindings[1]
                , (SwitchButton) bindings[2]
                , (TextView) bindings[3]);
        this.rootLayout.setTag(null);
        this.toggleSwitch.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (29 == variableId) {
            this.mPresenter = (NotificationSettingsContract.NotificationSettingsPresenter) variable;
        } else if (56 == variableId) {
            this.mViewModel = (SettingItem) variable;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final SettingItem item = this.mViewModel;
        final NotificationSettingsContract.NotificationSettingsPresenter presenter = this.mPresenter;
        updateRegistration(0, item != null ? item.getTitle() : null);
        updateRegistration(1, item != null ? item.isSelected() : null);
        // With no item, the text is cleared and the switch shows off.
        this.descriptionText.setText(item != null ? item.getTitle().get() : null);
        // setCheckedImmediately sets the state without the switch's animation, so a recycled row
        // does not animate from the previous item's state.
        this.toggleSwitch.setCheckedImmediately(item != null && item.isSelected().get());
        // A new lambda capturing the current item and presenter is built on each pass. If either
        // is missing, both views get a null listener and taps do nothing.
        View.OnClickListener click = item == null || presenter == null ? null : v -> presenter.onClickItem(item);
        this.rootLayout.setOnClickListener(click);
        this.toggleSwitch.setOnClickListener(click);
    }
}
