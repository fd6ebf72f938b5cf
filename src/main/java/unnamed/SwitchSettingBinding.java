/*
 * Binds one settings row with a switch. The item's title and checked state fill the title text and
 * the switch. A click on the switch calls the presenter's onClickSettingOptionWithSwitch with the
 * item and the switch view. Bits are 0x1 for a new presenter, 0x2 for a new item and 0x4 for full
 * invalidation. No observable fields are registered, so views change only through the setters or
 * invalidateAll.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.setting.ISettingPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.kyleduo.switchbutton.SwitchButton;

public class SwitchSettingBinding extends SwitchSettingBindingBase  implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;
    public final TextView titleView;
    public final View.OnClickListener clickListener;

    static {
        // Gives the checkbox layout, which has an id but no bound expression, slot 3 so that
        // mapBindings finds it for the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkboxLayout, 3);
    }

    public SwitchSettingBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: root 0, title 1, switch 2, checkbox layout 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (29 == variableId) {
            setPresenter((ISettingPresenter) variable);
        } else if (56 == variableId) {
            setItem((SettingSwitchItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        ISettingPresenter presenter = this.presenter;
        SettingSwitchItem item = this.item;
        if (presenter != null) {
            // Only the presenter is required; a null item is still passed on.
            presenter.onClickSettingOptionWithSwitch(item, stateSwitcher);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 matches both masks in executeBindings.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    public SwitchSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[3]
                , (SwitchButton) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.stateSwitcher.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void setPresenter(ISettingPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 0x1 is in neither mask, so a new presenter updates no view.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(SettingSwitchItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemTitleGet0 = null;
        boolean itemState = false;
        SettingSwitchItem item = this.item;
        // 0x6 is 0x2|0x4: a new item or full invalidation. With no item the title becomes null and
        // the switch is set unchecked.
        if ((dirtyFlags & 0x6) != 0) {
            if (item != null) {
                itemTitleGet0 = item.getTitle();
                itemState = item.getChecked();
            }
        }
        if ((dirtyFlags & 0x6) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemTitleGet0);
            // The state is pushed through setCheckedImmediately on every refresh of this block.
            MyBindingAdapter.setCheckedImmediately(this.stateSwitcher, itemState);
        }
        if ((dirtyFlags & 0x4) != 0) {
            // The listener goes on the switch itself, not the row, and only on full invalidation.
            this.stateSwitcher.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
