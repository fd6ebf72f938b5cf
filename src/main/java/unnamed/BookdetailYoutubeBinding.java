/*
 * Binds a web-detail layout to a YoutubeItem. The item's URL and its observable load state decide
 * which of the web view, the progress bar and the message text is visible, and the state's retry
 * count sets the progress value. Setting the item, or a change in its state field, marks
 * dirtyFlags under the lock and requests a rebind; executeBindings then consumes the flags. The
 * bits are 1 for state changed, 4 for item and 8 for a full refresh; 16 and 32 are set only
 * locally during one pass.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.bookdetail.IBookDetailPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;

public class BookdetailYoutubeBinding extends WebDetailBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = null;
    public long dirtyFlags;
    public final FrameLayout rootLayout;

    public BookdetailYoutubeBinding(DataBindingComponent bindingComponent, View root) {
        // There are no includes and no view-id map, so all four slots (root, web view, progress
        // bar, title text) come from tagged views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    public BookdetailYoutubeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (WebView) bindings[1], (ProgressBar) bindings[2], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.webView.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags count, since it has no included bindings to ask.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (29 == variableId) {
            setPresenter((IBookDetailPresenter) variable);
        } else if (56 == variableId) {
            setViewModel((YoutubeItem) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPresenter(IBookDetailPresenter presenter) {
    }

    public void setViewModel(YoutubeItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeState((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeState(ObservableField<DetailLoadState> state, int fieldId) {
        // Only fieldId 0 marks bit 1; other ids leave the flags alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean webViewVisible = false;
        DetailLoadState detailLoadState = null;
        boolean progressVisibility = false;
        YoutubeItem viewModel;
        String viewModelUrl;
        int detailLoadStateRetryCount;
        boolean isProgressVisibility;
        String viewModelDetailLoadStateMessage;
        boolean isTitleVisibility;
        boolean isWebViewVisible;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;
        viewModelUrl = null;
        viewModelDetailLoadStateMessage = null;
        detailLoadStateRetryCount = 0;
        // Mask 13 covers state bit 1, item bit 4 and full bit 8. Re-registering slot 0 with the
        // item's current state field keeps change callbacks on the field now in use. A null item
        // or state leaves the message and URL null and the retry count at 0.
        if ((dirtyFlags & 13) != 0) {
            ObservableField loadStateObjectField = null;
            if (viewModel != null) {
                loadStateObjectField = viewModel.getViewState();
                viewModelUrl = viewModel.getUrl();
            }
            updateRegistration(0, loadStateObjectField);
            if (loadStateObjectField != null) {
                detailLoadState = (DetailLoadState) loadStateObjectField.get();
            }
            if (detailLoadState != null) {
                viewModelDetailLoadStateMessage = detailLoadState.getMessage();
                detailLoadStateRetryCount = detailLoadState.getRetryCount();
            }
            // DefaultState shows the web view and CountState shows the progress bar; a null state
            // is neither.
            webViewVisible = detailLoadState instanceof DetailLoadState.DefaultState;
            progressVisibility = detailLoadState instanceof DetailLoadState.CountState;
            if ((dirtyFlags & 13) != 0) {
                // Bit 32 or bit 16 records whether the progress bar is shown. Only bit 16 lets the
                // retry-state check below run, because the title is shown anyway while progress
                // is.
                if (progressVisibility) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
        }
        boolean noticeVisibility = false;
        if ((dirtyFlags & 16) != 0) {
            noticeVisibility = detailLoadState instanceof DetailLoadState.YoutubeRetryState;
        }
        // The title is visible when progress is shown or the state is YoutubeRetryState. Example:
        // YoutubeRetryState gives progress false, then bit 16, then notice true, so the title
        // shows, the progress bar is gone and the web view is hidden. DefaultState shows only the
        // web view.
        isTitleVisibility = (dirtyFlags & 13) != 0 ? !progressVisibility ? noticeVisibility : true : false;
        isWebViewVisible = webViewVisible;
        isProgressVisibility = progressVisibility;
        if ((dirtyFlags & 13) != 0) {
            MyBindingAdapter.invisibleUnless(this.webView, isWebViewVisible);
            // webViewYoutubeUrl receives the state as well as the URL, so it runs on each state
            // change even when the URL is unchanged.
            MyBindingAdapterKt.webViewYoutubeUrl(this.webView, viewModelUrl, detailLoadState);
            this.progressBar.setProgress(detailLoadStateRetryCount);
            MyBindingAdapter.goneUnless(this.progressBar, isProgressVisibility);
            TextViewBindingAdapter.setText(this.titleText, viewModelDetailLoadStateMessage);
            MyBindingAdapter.goneUnless(this.titleText, isTitleVisibility);
        }
        // The theme filter on the progress bar is enabled only on a full refresh.
        if ((dirtyFlags & 8) != 0) {
            MyBindingAdapterKt.setEnableThemeFilter(this.progressBar, true);
        }
    }
}
