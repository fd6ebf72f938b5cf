/*
 * Binds one notification row. The item's title, body and date text go into three text views, and
 * its observable background color becomes the root layout's background drawable. The binding
 * registers a listener on that ObservableInt. A color change therefore arrives through
 * onFieldChange, marks bit 0x1, and only the background is redrawn. Setters and invalidateAll also
 * work through dirtyFlags bits and requestRebind, and a click on the root passes the current item
 * to the presenter.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.notification.list.NotificationListPresenter;

public class RecyclerviewItemNotificationTypeDefaultBinding extends NotificationBindingBase implements OnClickListener.ClickCallback {

    /**
     * Bits: 0x1 background observable changed, 0x2 presenter set, 0x4 notification set, 0x8 full
     * invalidation. The masks in executeBindings combine them: 0xd is 0x1|0x4|0x8 and 0xc is
     * 0x4|0x8.
     */
    public long dirtyFlags;

    public final LinearLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView timeView;

    public final View.OnClickListener clickListener;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String dateText = null;
        String description = null;
        SpannableString title = null;
        NotificationItem item = this.notification;
        int notificationBgClearColor = 0;
        ObservableInt ceilingColor = null;

        // Example: if only the color changed, the flags are 0x1. Since 0x1 & 0xd is nonzero the
        // background is rebuilt, while 0x1 & 0xc is 0, so the three texts are left untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0 && item != null) {
                dateText = item.getDateText();
                description = item.getBody();
                title = item.getTitle();
            }
            // The item is read here without the 0xc check, because a color change alone (0x1) must
            // still fetch the current observable to read its value.
            if (item != null) {
                ceilingColor = item.getBackgroundColor();
            }
            // Slot 0 is the only observable slot this binding reserves. Registering here moves the
            // listener to the current item's observable, or releases it when there is none, so its
            // changes return through onFieldChange with localFieldId 0.
            updateRegistration(0, ceilingColor);
            if (ceilingColor != null) {
                // Stays 0 when there is no item or observable, and 0 is passed to
                // convertColorToDrawable.
                notificationBgClearColor = ceilingColor.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(notificationBgClearColor));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full invalidation, since the listener object is created once and
            // never replaced.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, description);
            TextViewBindingAdapter.setText(this.timeView, dateText);
        }
    }

    public RecyclerviewItemNotificationTypeDefaultBinding(DataBindingComponent bindingcomponent, View root) {
        // Four views are mapped with no includes and no id table, so slots 0 to 3 are the root,
        // title, subtitle and time views cast below.
        this(bindingcomponent, root, (ViewDataBinding.mapBindings(bindingcomponent, root, 4, RecyclerviewItemNotificationTypeDefaultBinding.sIncludes, RecyclerviewItemNotificationTypeDefaultBinding.sViewsWithIds)));
    }

    public RecyclerviewItemNotificationTypeDefaultBinding(DataBindingComponent bindingcomponent, View root, Object[] viewDataBinding) {
        // The 1 is the number of observable slots this binding uses, matching the single
        // updateRegistration slot 0.
        super(bindingcomponent, root, 1);
        this.dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        this.rootLayout = (LinearLayout) viewDataBinding[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) viewDataBinding[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) viewDataBinding[2];
        this.subtitleView.setTag(null);
        this.timeView = (TextView) viewDataBinding[3];
        this.timeView.setTag(null);
        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        // Overwrites the all-ones flags with 0x8, so the first pass sets the background, the
        // listener and the texts.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the item's background color, is watched; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeItemBackgroundColor((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setPresenter((NotificationListPresenter) variable);
        } else if (56 == variableId) {
            setNotification((NotificationItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(NotificationListPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // No mask in executeBindings includes 0x2; the presenter is read only when the row is
            // clicked.
            this.dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setNotification(NotificationItem Notification) {
        this.notification = Notification;
        synchronized (this) {
            // Bit 0x4 lies in both masks, so a new notification reloads the texts and re-registers
            // its background observable.
            this.dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public final boolean onChangeItemBackgroundColor(ObservableInt itemBackgroundColor, int fieldId) {
        // Only fieldId 0 is acted on. Returning true lets the framework schedule a rebind, and bit
        // 0x1 limits that pass to the background.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int itemId, View view) {
        {
            // There is only one listener (id 1), so itemId is not checked. Presenter and
            // notification are read at click time, and with no presenter the click is dropped.
            NotificationListPresenter localPresenter = this.presenter;
            NotificationItem localNotification = this.notification;

            if (localPresenter != null) {
                localPresenter.onClickNotification(localNotification);
            }
        }
    }
}
