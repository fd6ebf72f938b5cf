/*
 * Binds one notification row. The item's title, body and date label fill three text views, its
 * observable background color paints the price row, and a click on the title row passes the item
 * to the presenter's onClickNotification. Here variable id 29 sets the presenter and 56 sets the
 * item. Bits are 0x1 for a color change, 0x2 for a new presenter, 0x4 for a new item and 0x8 for
 * full invalidation. The presenter bit feeds no view, because the presenter is only read on click.
 */
package unnamed;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.notification.list.NotificationListPresenter;

public class NotificationItemBinding extends NotificationItemBindingBase  implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long dirtyFlags = -1;
    public final LinearLayout titleRow;
    public final LinearLayout priceRow;
    public final TextView nameView;
    public final TextView subtitleView;
    public final TextView timeView;
    public final View.OnClickListener clickListener;

    public NotificationItemBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: the two rows and the three text views, in constructor order.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (29 == variableId) {
            setPresenter((NotificationListPresenter) variable);
        } else if (56 == variableId) {
            setItem((NewsNotificationItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemBackgroundColor((ObservableInt) object, fieldId);
        }
        return false;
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
            dirtyFlags = 8;
        }
        requestRebind();
    }

    public NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the item's background color.
        super(bindingComponent, root, 1
        );
        this.titleRow = (LinearLayout) bindings[0];
        this.titleRow.setTag(null);
        this.priceRow = (LinearLayout) bindings[1];
        this.priceRow.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.timeView = (TextView) bindings[4];
        this.timeView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        NotificationListPresenter presenter = this.presenter;
        NewsNotificationItem item = this.item;
        // Only the presenter is required; a null item is still passed on.
        if (presenter != null) {
            presenter.onClickNotification(item);
        }
    }

    public void setPresenter(NotificationListPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(NewsNotificationItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public final boolean onChangeItemBackgroundColor(ObservableInt itemBackgroundColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemNotificationDateGet0 = null;
        String itemNotificationContentSubjectGet0 = null;
        SpannableString itemTitle = null;
        int itemBackgroundColorGet = 0;
        ObservableInt itemBackgroundColor = null;
        NewsNotificationItem item = this.item;
        // 0xd is 0x1|0x4|0x8, so a color change alone repaints the background without reloading
        // the texts.
        if ((dirtyFlags & 0xd) != 0) {
            if (item != null) {
                itemBackgroundColor = item.getBackgroundColor();
            }

            // Re-points slot 0 at the current item's color, so later set calls on it reach
            // onChangeItemBackgroundColor.
            updateRegistration(0, itemBackgroundColor);
            if (itemBackgroundColor != null) {
                itemBackgroundColorGet = itemBackgroundColor.get();
            }
        }
        // 0xc: only a new item or full invalidation reloads the three texts.
        if ((dirtyFlags & 0xc) != 0) {
            if (item != null) {
                itemNotificationDateGet0 = item.getDateLabel();
                itemNotificationContentSubjectGet0 = item.getBody();
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x8) != 0) {
            // The click is taken on the title row and installed once, on full invalidation.
            this.titleRow.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xd) != 0) {
            // With no item the color stays 0, so the row gets a drawable built from color int 0.
            ViewBindingAdapter.setBackground(this.priceRow
            , Converters.convertColorToDrawable(
                                    itemBackgroundColorGet));
        }
        if ((dirtyFlags & 0xc) != 0) {
            TextViewBindingAdapter.setText(this.nameView, itemTitle);
            TextViewBindingAdapter.setText(this.subtitleView, itemNotificationContentSubjectGet0);
            TextViewBindingAdapter.setText(this.timeView, itemNotificationDateGet0);
        }
    }
}
