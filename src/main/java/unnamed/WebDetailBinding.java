/*
 * Abstract data-binding base for a web detail screen holding a WebView, a progress bar and a title
 * view, plus a view model field that is only read here; this class declares no setter for it.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WebDetailBinding extends ViewDataBinding {

    public final WebView webView;
    public final ProgressBar progressBar;
    public final TextView titleText;

    public YoutubeItem viewModel;

    public YoutubeItem getViewModel() {
        return viewModel;
    }

    public WebDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , WebView webView
            , ProgressBar progressBar
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }
}
