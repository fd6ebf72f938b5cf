/*
 * Abstract binding base for a web page screen. It holds the WebView, a ContentLoadingProgressBar
 * and an included TapToRetryBinding, plus a WebPageViewModel variable whose setter subclasses
 * implement. getTapToRetry returns the same included binding as contentBinding.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewFragmentBinding extends ViewDataBinding {
    public final TapToRetryBinding contentBinding;
    public final ContentLoadingProgressBar progressBar;
    public WebPageViewModel mViewModel;
    public final WebView webView;

    public WebViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ContentLoadingProgressBar progressBar, TapToRetryBinding contentBinding, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.contentBinding = contentBinding;
        // Registering the included binding as contained routes its rebinding through this binding.
        // This call must come after the contentBinding assignment, or it would receive null.
        setContainedBinding(this.contentBinding);
        this.webView = webView;
    }

    public abstract void setViewModel(WebPageViewModel bookListViewModel);

    public WebPageViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The included retry layout under the name the web page screen gives it.
     */
    public TapToRetryBinding getTapToRetry() {
        return contentBinding;
    }
}
