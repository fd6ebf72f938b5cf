/*
 * Abstract data-binding base for a notification comment list row; the layout's expressions read
 * the presenter and item view model stored in its fields.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.notification.list.NotificationListPresenter;

public abstract class RecyclerviewItemNotificationCommentBindingBase extends ViewDataBinding {
   public NotificationListPresenter notificationListPresenter;
   public NotificationCommentItem viewModel;

   public RecyclerviewItemNotificationCommentBindingBase(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }
}
