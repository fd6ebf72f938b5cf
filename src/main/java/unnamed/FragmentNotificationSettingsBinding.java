/*
 * Binds a notification settings screen to an ActionBarViewModel, an ItemListViewModel and a
 * presenter. Five observables sit in local fields 0 to 4: title, showBackButton, loadingVisible,
 * emptyVisible and errorVisible. A change to any of them, or a call to any of the three setters,
 * sets the single dirty bit, so executeBindings redoes the whole pass. The Back and retry clicks
 * are wired once in the constructor and read presenter when clicked, so replacing the presenter
 * needs no new listeners.
 */
package unnamed;
import com.belroto.meb.notification.settings.NotificationSettingsContract;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for layout/fragment_notification_settings.xml: the bar shows the action bar view model's title and,
 * while showBackButton, Back (the presenter's onDismiss); the list's spinner shows while it loads or saves a
 * setting (ItemListViewModel's loadingVisible, errorVisible), and a failed load's text (emptyVisible) is the
 * presenter's tap to retry.
 */
public class FragmentNotificationSettingsBinding extends NotificationSettingsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final TextView backView;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final TextView retryView;
    public long mDirtyFlags = -1L;

    public FragmentNotificationSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 7 entries. bindings[1] and bindings[2] go to the superclass as
        // recyclerView and appBar, and bindings[3] to bindings[6] are the views held here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FragmentNotificationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 matches the five registration slots used in executeBindings.
        super(bindingComponent, root, 5
                , (RecyclerView) bindings[1]
                , (AppBarLayout) bindings[2]);
        this.recyclerView.setTag(null);
        this.appBar.setTag(null);
        this.backView = (TextView) bindings[3];
        this.backView.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.retryView = (TextView) bindings[6];
        this.retryView.setTag(null);
        // The lambda reads the presenter field at click time, so a click with no presenter does
        // nothing, and a later setPresenter takes effect without rewiring.
        this.backView.setOnClickListener(v -> {
            if (presenter != null) presenter.onDismiss();
        });
        this.retryView.setOnClickListener(v -> {
            if (presenter != null) presenter.onClickTapToRetry();
        });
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
        // 56 goes to the action bar view model and 29 to the presenter; no id reaches setItemList,
        // which callers must call directly.
        if (56 == variableId) {
            setActionBarViewModel((ActionBarViewModel) variable);
        } else if (29 == variableId) {
            setPresenter((NotificationSettingsContract.NotificationSettingsPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setActionBarViewModel(ActionBarViewModel value) {
        this.actionBarViewModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setItemList(ItemListViewModel value) {
        this.itemList = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(NotificationSettingsContract.NotificationSettingsPresenter value) {
        this.presenter = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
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
        ActionBarViewModel bar = actionBarViewModel;
        ItemListViewModel list = itemList;
        // Registering null when bar or list is missing drops observers left from the previous
        // objects.
        updateRegistration(0, bar != null ? bar.getTitle() : null);
        updateRegistration(1, bar != null ? bar.getShowBackButton() : null);
        updateRegistration(2, list != null ? list.getLoadingVisible() : null);
        updateRegistration(3, list != null ? list.getEmptyVisible() : null);
        updateRegistration(4, list != null ? list.getErrorVisible() : null);
        // When bar is set, its title and showBackButton must not be null, because get() is called
        // on them with no check.
        titleView.setText(bar != null ? bar.getTitle().get() : null);
        backView.setVisibility(bar != null && bar.getShowBackButton().get() ? View.VISIBLE : View.GONE);
        // The spinner shows when either loadingVisible or errorVisible is true; for example,
        // loading false with error true still shows it. With no list it is hidden.
        boolean busy = list != null && (list.getLoadingVisible().get() || list.getErrorVisible().get());
        progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
        // The retry text shows only while emptyVisible is true; with no list it is gone.
        retryView.setVisibility(list != null && list.getEmptyVisible().get() ? View.VISIBLE : View.GONE);
    }
}
