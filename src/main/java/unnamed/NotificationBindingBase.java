/*
 * Base of a notification row binding: it holds the list presenter and the NotificationItem that
 * the layout reads, and its constructor passes the root view and observed field count to
 * ViewDataBinding.
 */
package unnamed;

import android.view.View;
import com.belroto.meb.notification.list.NotificationListPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class NotificationBindingBase extends ViewDataBinding {
    public NotificationListPresenter presenter;
    public NotificationItem notification;

    public NotificationBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
