/*
 * Keeps a single dirty bit. Setting either variable, or any change to a registered field, sets
 * that bit, and each pass rebuilds every view from the current model instead of tracking which
 * part changed. Slots 0 to 2 register the model's page list, loading flag and error flag, so a
 * change to any of them schedules a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreBannerPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.banner.BannerWithIndicator;

/**
 * Binding for layout/new_store_banner_adapter_item.xml: the view model's banner pages go to the banner view, whose
 * page taps go to the presenter; the loading bar follows the view model's loading state, and a failed load shows
 * a retry text whose tap loads the banners again.
 */
public class NewStoreBannerAdapterItemBinding extends StoreBannerBinding implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final TextView retryView;
    public final View.OnClickListener mCallback;
    /**
     * Only bit 1 is used. The starting value of -1 still reads as pending until invalidateAll sets
     * the flags to 1.
     */
    public long mDirtyFlags = -1L;

    public NewStoreBannerAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array has six slots, and slots 1 to 5 hold the views that the other constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public NewStoreBannerAdapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (BannerWithIndicator) bindings[1]
                , (RelativeLayout) bindings[2]
                , (ProgressBar) bindings[3]
                , (LinearLayout) bindings[4]);
        this.bannerIndicator.setTag(null);
        this.bannerContainer.setTag(null);
        this.loadingBar.setTag(null);
        this.indicatorLayout.setTag(null);
        this.retryView = (TextView) bindings[5];
        this.retryView.setTag(null);
        setRootTag(root);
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
        // Either id stores its variable and schedules a full pass. Any other id returns false
        // without touching the flags.
        if (56 == variableId) {
            this.mViewModel = (BannerListViewModel) variable;
        } else if (29 == variableId) {
            this.mPresenter = (IStoreBannerPresenter) variable;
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
        // Which slot or property changed is ignored. Every notification marks the whole binding
        // dirty and returns true.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags before reading the model means a change during the pass sets the
            // bit again and schedules another pass.
            mDirtyFlags = 0;
        }
        BannerListViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // Registering before the reads makes later changes to the page list or loading flag
            // reach onFieldChange.
            updateRegistration(0, viewModel.getPage());
            updateRegistration(1, viewModel.isLoading());
            MyBindingAdapter.setPageList(this.bannerIndicator, viewModel.getPage().get());
            this.loadingBar.setVisibility(viewModel.isLoading().get() ? View.VISIBLE : View.GONE);
        }
        // With no model, slot 2 is unregistered and the retry text is hidden. The short-circuit on
        // the next line keeps getError from being called on null.
        updateRegistration(2, viewModel != null ? viewModel.getError() : null);
        this.retryView.setVisibility(viewModel != null && viewModel.getError().get() ? View.VISIBLE : View.GONE);
        this.retryView.setOnClickListener(mCallback);
        // The page-click presenter is handed to the banner on every pass, so a newly set presenter
        // takes effect on the next rebind.
        MyBindingAdapter.setPageClickListener(this.bannerIndicator, mPresenter);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        if (mPresenter != null) {
            mPresenter.onClickTapToRetryBanner();
        }
    }
}
