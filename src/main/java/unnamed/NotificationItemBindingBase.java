/*
 * Base of a notification row binding: it holds the list presenter and the NewsNotificationItem
 * that the layout reads, and its constructor passes the root view and observed field count to
 * ViewDataBinding.
 */
package unnamed;

import android.view.View;
import com.belroto.meb.notification.list.NotificationListPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class NotificationItemBindingBase extends ViewDataBinding {
    public NotificationListPresenter presenter;
    public NewsNotificationItem item;

    public NotificationItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
