/*
 * Binds one notification-list row to a NotificationCommentItem: executeBindings copies the item's
 * title and date text into two TextViews, paints the root with the item's observable background
 * color and attaches one click callback to the root. setVariable stores the presenter or the item,
 * and a change to the observed color reaches onFieldChange; both mark the single dirty bit and
 * schedule a full rebind. A tap reaches onItemClick, which hands the item to the presenter only
 * when both variables are set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.notification.list.NotificationListPresenter;

/**
 * Binding for layout/recyclerview_item_notification_comment.xml: a new comment on a book (who
 * commented on which book, and when), its background following the read state; a tap opens it.
 */
public class RecyclerviewItemNotificationCommentBinding extends RecyclerviewItemNotificationCommentBindingBase implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout rootLayout;
    public final TextView titleView;
    public final TextView dateView;
    public final View.OnClickListener mCallback;
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * the one bit used here.
     */
    public long mDirtyFlags = -1L;

    public RecyclerviewItemNotificationCommentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's three tagged views into bindings[0..2], which the other
        // constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RecyclerviewItemNotificationCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: id 0, under which executeBindings registers the background color.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.dateView = (TextView) bindings[2];
        this.dateView.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onItemClick; the listener exists before invalidateAll so the
        // first rebind can attach it.
        mCallback = new OnClickListener(this, 1);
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
            this.notificationListPresenter = (NotificationListPresenter) variable;
        } else if (56 == variableId) {
            this.viewModel = (NotificationCommentItem) variable;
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
        NotificationCommentItem item = this.viewModel;
        ObservableInt background = item != null ? item.getBackgroundColor() : null;
        // Re-registering on each pass moves the listener to the current item's color, and passing
        // null drops the old one, so a recycled row stops reacting to its previous item.
        updateRegistration(0, background);
        // With no item the color is 0, which is fully transparent, so an unbound row shows no
        // fill.
        ViewBindingAdapter.setBackground(rootLayout, Converters.convertColorToDrawable(background != null ? background.get() : 0));
        titleView.setText(item != null ? item.getTitle() : null);
        dateView.setText(item != null ? item.getDateText() : null);
        rootLayout.setOnClickListener(mCallback);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        if (notificationListPresenter != null && viewModel != null) {
            notificationListPresenter.onClickNotification(viewModel);
        }
    }
}
