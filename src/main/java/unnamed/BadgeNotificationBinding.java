/*
 * Binds the badge's text view to a BadgeViewModel by hand. Setting the model, or a change in any
 * observed field, marks the binding dirty. executeBindings then clears the flag, registers both
 * observable fields again and copies the text and visibility to the view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/badge_notification.xml: the badge shows the view model's badgeText while its
 * badgeCount is above zero.
 */
public class BadgeNotificationBinding extends ViewDataBinding {
    public BadgeViewModel viewModel;
    public long mDirtyFlags = -1L;

    public BadgeNotificationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only one variable id is accepted. Any other id returns false and leaves the current
        // model unchanged.
        if (56 != variableId) {
            return false;
        }
        viewModel = (BadgeViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any field change marks the whole binding dirty and returns true, whatever the field's
        // id.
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
        BadgeViewModel badge = viewModel;
        // Registering again on each bind moves observation to the current model's fields, or drops
        // it when the model is null.
        updateRegistration(0, badge != null ? badge.getBadgeText() : null);
        updateRegistration(1, badge != null ? badge.getBadgeCount() : null);
        TextView text = getRoot().findViewById(com.belroto.meb.R.id.notificationBadge);
        text.setText(badge != null ? badge.getBadgeText().get() : null);
        text.setVisibility(badge != null && badge.getBadgeCount().get() > 0 ? View.VISIBLE : View.GONE);
    }
}
