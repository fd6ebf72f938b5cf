/*
 * Holds the recycler view and app bar of a notification settings screen, plus three variables: an
 * action bar view model, a presenter and an item list. The constructor stores only the two views.
 * The variables start null and are meant to be set through the abstract setters that a subclass
 * implements.
 */
package unnamed;
import com.belroto.meb.notification.settings.NotificationSettingsContract;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.notification.settings.NotificationSettingsContract.NotificationSettingsPresenter;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for the notification settings screen.
 */
public abstract class NotificationSettingsBinding extends ViewDataBinding {

    /**
     * Public and non-final, so code can assign these variables directly and bypass the setters.
     */
    public ActionBarViewModel actionBarViewModel;

    public NotificationSettingsContract.NotificationSettingsPresenter presenter;

    public ItemListViewModel itemList;

    public final RecyclerView recyclerView;

    public final AppBarLayout appBar;

    public NotificationSettingsBinding(final Object bindingComponent,
                                       final View root,
                                       final int localFieldCount,
                                       final RecyclerView recyclerView,
                                       final AppBarLayout appBar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.appBar = appBar;
    }

    /**
     * All three setters are abstract; this class never assigns the three variables itself.
     */
    public abstract void setActionBarViewModel(final ActionBarViewModel actionBarViewModel);
    public abstract void setItemList(final ItemListViewModel itemList);
    public abstract void setPresenter(final NotificationSettingsContract.NotificationSettingsPresenter presenter);
}
