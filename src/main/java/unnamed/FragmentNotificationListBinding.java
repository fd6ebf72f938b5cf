/*
 * Binds a notification list to a ListViewModel and a NotificationPresenter. The view model's
 * loading, empty and failed observables sit in local fields 0 to 2 and toggle the spinner, the
 * empty layout and the retry container. Its retry view model goes to the included tap-to-retry
 * binding, which is invalidated, checked for pending work and executed together with this binding.
 * Every setter and observable change sets one dirty bit, so each pass redoes all the work. Clicks
 * on the two buttons go through OnClickListener objects with source ids 1 and 2, and onItemClick
 * sends them to the presenter.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.notification.list.NotificationPresenter;

/**
 * Binding for layout/fragment_notification_list.xml: the list, a spinner while it loads, the empty
 * state with the notification settings button, and the retry view of a failed load.
 */
public class FragmentNotificationListBinding extends NotificationListBinding implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = null;

    static {
        // Eight bindable slots. The tap_to_retry layout is included inside slot 6
        // (retryContainer), and its binding takes slot 7, which the constructor reads as
        // tapToRetry.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(6, new String[]{"tap_to_retry"}, new int[]{7}, new int[]{R.layout.tap_to_retry});
    }

    public final ProgressBar loadingView;
    public final LinearLayout emptyLayout;
    public final Button settingButton;
    public final LinearLayout retryContainer;
    public final TapToRetryBinding tapToRetry;
    public final View.OnClickListener settingCallback;
    public final View.OnClickListener retryCallback;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    public FragmentNotificationListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public FragmentNotificationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observable local fields: loading, empty and failed. bindings[1] and
        // bindings[2] go to the superclass and are then used as refreshLayout and recyclerView.
        super(bindingComponent, root, 3
                , (SwipeRefreshLayout) bindings[1]
                , (RecyclerView) bindings[2]);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.loadingView = (ProgressBar) bindings[3];
        this.loadingView.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[4];
        this.emptyLayout.setTag(null);
        this.settingButton = (Button) bindings[5];
        this.settingButton.setTag(null);
        this.retryContainer = (LinearLayout) bindings[6];
        this.retryContainer.setTag(null);
        this.tapToRetry = (TapToRetryBinding) bindings[7];
        // Makes this binding the container of the included binding.
        setContainedBinding(this.tapToRetry);
        setRootTag(root);
        // The ids 1 and 2 come back to onItemClick as sourceId and tell the settings button apart
        // from the retry container.
        settingCallback = new OnClickListener(this, 1);
        retryCallback = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidating the included binding as well makes the next pass refresh its views, not
        // only the views held here.
        tapToRetry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work waiting in the included binding also counts as pending here, since executeBindings
        // ends by running it.
        return tapToRetry.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 29 sets the presenter and 56 sets the view model; any other id returns false.
        if (29 == variableId) {
            setPresenter((NotificationPresenter) variable);
        } else if (56 == variableId) {
            setViewModel((ListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(ListViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(NotificationPresenter value) {
        this.presenter = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from any of the three observables, with any field id, sets the same single bit.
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
        ListViewModel viewModel = this.viewModel;
        ObservableBoolean loading = viewModel != null ? viewModel.getLoading() : null;
        ObservableBoolean empty = viewModel != null ? viewModel.getEmpty() : null;
        ObservableBoolean failed = viewModel != null ? viewModel.getFailed() : null;
        // Registering each value, even null, replaces observers left from a previous view model,
        // so its observables no longer trigger rebinds.
        updateRegistration(0, loading);
        updateRegistration(1, empty);
        updateRegistration(2, failed);
        // A missing view model or observable counts as false, which hides the view.
        loadingView.setVisibility(loading != null && loading.get() ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(empty != null && empty.get() ? View.VISIBLE : View.GONE);
        retryContainer.setVisibility(failed != null && failed.get() ? View.VISIBLE : View.GONE);
        // Set before executeBindingsOn below, so the included binding's pass in this same call
        // sees the new retry view model.
        tapToRetry.setViewModel(viewModel != null ? viewModel.getRetryViewModel() : null);
        settingButton.setOnClickListener(settingCallback);
        retryContainer.setOnClickListener(retryCallback);
        executeBindingsOn(tapToRetry);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Without a presenter, clicks are dropped.
        if (presenter == null) {
            return;
        }
        // Any source id other than 1 goes to retry; retryCallback was created with 2.
        if (sourceId == 1) {
            presenter.onClickSetting();
        } else {
            presenter.onClickTapToRetry();
        }
    }
}
