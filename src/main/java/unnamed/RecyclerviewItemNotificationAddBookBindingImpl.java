/*
 * Fills a notification row from a BookItemLite: image, title, subtitle and time, plus a background
 * color taken from the item's unread ObservableInt. Flag bits are 0x1 for the unread value, 0x2
 * presenter, 0x4 item and 0x8 full rebind. The unread value is observed in local slot 0, so when
 * it changes onFieldChange() sets only 0x1 and the next pass repaints the background without
 * touching the texts or image. A tap on the outer container hands the current item to the
 * presenter.
 */
package unnamed;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.notification.list.NotificationListPresenter;
import com.belroto.meb.view.MyBindingAdapter;

public class RecyclerviewItemNotificationAddBookBindingImpl extends NotificationItemBindingBase implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = null;
    public BookItemLite item;
    public final LinearLayout firstContainer;
    public final LinearLayout secondContainer;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView timeView;
    public final View.OnClickListener clickListener;
    public long dirtyFlags = -1L;

    public RecyclerviewItemNotificationAddBookBindingImpl(DataBindingComponent _bindingComponent, View root) {
        this(
                _bindingComponent,
                root,
                ViewDataBinding.mapBindings(_bindingComponent, root, 6, INCLUDES, VIEW_IDS)
        );
    }

    public RecyclerviewItemNotificationAddBookBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, used only by the unread value in slot 0.
        super(_bindingComponent, root, 1);
        firstContainer = (LinearLayout) bindings[0];
        firstContainer.setTag(null);
        secondContainer = (LinearLayout) bindings[1];
        secondContainer.setTag(null);
        imageView = (ImageView) bindings[2];
        imageView.setTag(null);
        titleView = (TextView) bindings[3];
        titleView.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        timeView = (TextView) bindings[5];
        timeView.setTag(null);
        setRootTag(root);
        // Built before invalidateAll() so the first full pass can attach it to the outer
        // container.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setPresenter((NotificationListPresenter) variable);
        } else if (56 == variableId) {
            setItem((BookItemLite) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(NotificationListPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // The presenter bit is in no mask in executeBindings(), because it is only read when a click
            // happens.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(BookItemLite Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUnread((ObservableInt) object, fieldId);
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
        BookItemLite item = this.item;
        ObservableInt itemUnread = null;
        int itemGetUnreadGet = 0;
        String itemTime = null;
        String itemThumbnailUrl = null;
        String itemSubtitle = null;
        SpannableString itemTitle = null;

        // Mask 0xd is unread, item or full; the inner 0xc check limits the text and image reads to
        // item or full changes. Example: an unread change alone sets 0x1, so only the color is
        // reread.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (item != null) {
                    itemTime = item.getTime();
                    itemThumbnailUrl = item.getThumbnailUrl();
                    itemSubtitle = item.getSubtitle();
                    itemTitle = item.getTitle();
                }
            }
            if (item != null) {
                itemUnread = item.getUnread();
            }
            // Moves the slot 0 observer to this item's unread value, or drops it when the item or
            // value is null.
            updateRegistration(0, itemUnread);
            if (itemUnread != null) {
                // With no item or value the color stays 0, which a ColorDrawable draws as fully
                // transparent.
                itemGetUnreadGet = itemUnread.get();
            }
        }

        // Only a full rebind sets the listener; it stays on the view across later passes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.firstContainer.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // The unread int is used as a color value, not as a count.
            ViewBindingAdapter.setBackground(this.secondContainer, Converters.convertColorToDrawable(itemGetUnreadGet));
        }

        // With a null item every text and the image URL are set to null.
        if ((dirtyFlags & 0xcL) != 0) {
            MyBindingAdapter.setImageUrl(this.imageView, itemThumbnailUrl);
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            TextViewBindingAdapter.setText(this.subtitleView, itemSubtitle);
            TextViewBindingAdapter.setText(this.timeView, itemTime);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public final boolean onChangeUnread(ObservableInt Unread, int fieldId) {
        // Only fieldId 0 marks the row dirty; any other field id returns false and no bit is set.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg1) {
        NotificationListPresenter presenter = this.presenter;
        BookItemLite item = this.item;
        // With no presenter the tap is dropped; the item is passed on even when null.
        boolean hasPresenter = presenter != null;
        if (hasPresenter) {
            presenter.onClickNotification(item);
        }
    }

}
