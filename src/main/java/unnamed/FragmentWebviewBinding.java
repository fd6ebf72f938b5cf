/*
 * Binds the web page screen to a WebPageViewModel's four observables: progress, loading,
 * tap-to-retry and error. Setting the view model marks the single dirty bit. executeBindings
 * registers all four at local slots 0 to 3, so any change to them reenters through onFieldChange
 * and reruns the pass. The pass writes the progress bar's value and visibility, shows or hides the
 * included retry layout and sets its message. The views come from the superclass constructor, and
 * invalidateAll and hasPendingBindings also cover the retry binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/fragment_webview.xml: the progress bar shows the page's load progress while it
 * loads (WebPageViewModel's progressState, loadingState), the included tap to retry the failed load's
 * message (tapToRetryState, errorState; WebViewFragment makes it retry).
 */
public class FragmentWebviewBinding extends WebViewFragmentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = null;
    static {
        // Four slots: the root at 0, the progress bar at 1, the retry include at 2 and the web
        // view at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"tap_to_retry"}, new int[]{2}, new int[]{com.belroto.meb.R.layout.tap_to_retry});
    }
    public long mDirtyFlags = -1L;

    public FragmentWebviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FragmentWebviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the updateRegistration indices 0 to 3.
        super(bindingComponent, root, 4
                , (ContentLoadingProgressBar) bindings[1]
                , (TapToRetryBinding) bindings[2]
                , (WebView) bindings[3]);
        this.progressBar.setTag(null);
        // The superclass constructor has already assigned contentBinding, so it can be registered
        // here.
        setContainedBinding(this.contentBinding);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (56 == variableId) {
            setViewModel((WebPageViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(WebPageViewModel value) {
        this.mViewModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // All four observables set the same bit, so a change to any of them reruns the whole pass.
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
        // The view model is read once, so the whole pass uses the same instance.
        WebPageViewModel state = mViewModel;
        updateRegistration(0, state != null ? state.getProgressState() : null);
        updateRegistration(1, state != null ? state.getLoadingState() : null);
        updateRegistration(2, state != null ? state.getTapToRetryState() : null);
        updateRegistration(3, state != null ? state.getErrorState() : null);
        // Runs the retry layout's own bindings first; its visibility and message are then set
        // directly.
        executeBindingsOn(contentBinding);
        Integer progress = state != null ? state.getProgressState().get() : null;
        // A null progress, as when no view model is set, becomes 0.
        progressBar.setProgress(progress != null ? progress : 0);
        // The bar is shown only when the loading value is Boolean.TRUE; null or false hides it.
        progressBar.setVisibility(state != null && Boolean.TRUE.equals(state.getLoadingState().get()) ? View.VISIBLE : View.GONE);
        boolean retry = state != null && Boolean.TRUE.equals(state.getTapToRetryState().get());
        contentBinding.getRoot().setVisibility(retry ? View.VISIBLE : View.GONE);
        // With no view model the message text is set to null.
        contentBinding.messageView.setText(state != null ? state.getErrorState().get() : null);
    }
}
