/*
 * Binds a list loading row to a LoadingItemViewModel and an IBookDetailPresenter, switching
 * between a loading state and a tap-to-retry state. The view model's isShowTapToRetry
 * ObservableBoolean is registered at local id 0. Each change to it marks bit 0x1, so
 * executeBindings recomputes the two visibilities. A tap on retryButton reaches onItemClick, which
 * asks the presenter current at that moment to refresh.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.bookdetail.IBookDetailPresenter;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.viewmodel.LoadingItemViewModel;

public class RecyclerviewItemLoadingBinding extends LoadingItemBinding implements OnClickListener.ClickCallback {


    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // runtime
    public long mDirtyFlags = -1L;
    // views
    public final RelativeLayout rootLayout;
    public final TextView retryButton;
    // listeners
    public final View.OnClickListener retryClickListener;

    public RecyclerviewItemLoadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public RecyclerviewItemLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observer slot for isShowTapToRetry; progressBar and retryText
        // come from the base class at indexes 1 and 2.
        super(bindingComponent, root, 1, (ProgressBar) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryButton = (TextView) bindings[3];
        this.retryButton.setTag(null);
        this.progressBar.setTag(null);
        this.retryText.setTag(null);
        setRootTag(root);
        // listeners
        retryClickListener = new OnClickListener(this, 1);
        // Sets 0x8, which lies in both masks of executeBindings, so the first pass installs the
        // listener and applies the visibilities.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        boolean success = true;
        if (29 == variableId) {
            // presenter
            setPresenter((IBookDetailPresenter) obj);
        } else if (56 == variableId) {
            // viewModel
            setViewModel((LoadingItemViewModel) obj);
        } else {
            success = false;
        }
        return success;
    }

    /**
     * Bit 0x2 appears in no mask, so a presenter change updates no view; the presenter is read at
     * click time.
     */
    public void setPresenter(IBookDetailPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setViewModel(LoadingItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Bits: 0x1 retry flag changed, 0x2 presenter, 0x4 view model, 0x8 full invalidation.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelIsShowTapToRetry = null;

        LoadingItemViewModel viewModel = this.viewModel;

        int retryButtonVisibility = View.VISIBLE;
        int progressVisibility = View.VISIBLE;

        // 0xd combines 0x1, 0x4 and 0x8. Re-registering here moves the listener to the new view
        // model's field.
        if ((dirtyFlags & 0xdL) != 0) {

            if (viewModel != null) {
                // read viewModel.isShowTapToRetry
                viewModelIsShowTapToRetry = viewModel.isShowTapToRetry;
            }
            updateRegistration(0, viewModelIsShowTapToRetry);

            boolean viewModelIsShowTapToRetryGet = false;
            if (viewModelIsShowTapToRetry != null) {
                viewModelIsShowTapToRetryGet = viewModelIsShowTapToRetry.get();
            }
            // Trace: true gives retryButton VISIBLE, with progressBar and retryText GONE. False,
            // or a null view model or field, gives the reverse, so the row shows loading by
            // default.
            if (viewModelIsShowTapToRetryGet) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
            }

            retryButtonVisibility = (viewModelIsShowTapToRetryGet) ? (View.VISIBLE) : (View.GONE);
            progressVisibility = (viewModelIsShowTapToRetryGet) ? (View.GONE) : (View.VISIBLE);
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only after invalidateAll, because no setter sets 0x8.
            this.retryButton.setOnClickListener(this.retryClickListener);

            MyBindingAdapterKt.setEnableThemeFilter(this.progressBar, true);


        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.retryButton.setVisibility(retryButtonVisibility);
            this.progressBar.setVisibility(progressVisibility);
            // retryText follows the progress bar's visibility, not the retry button's.
            this.retryText.setVisibility(progressVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowTapToRetry((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks 0x1; returning true makes the base class schedule a rebind.
     */
    public final boolean onChangeViewModelShowTapToRetry(ObservableBoolean ViewModelShowTapToRetry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * sourceId is not checked because retryButton's listener, with id 1, is the only one. With no
     * presenter set, the tap does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        IBookDetailPresenter presenter = this.presenter;
        // presenter.onBookDetailRefresh()
        if (presenter != null) {

            presenter.onBookDetailRefresh();
        }
    }


}
