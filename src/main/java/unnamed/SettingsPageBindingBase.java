/*
 * Abstract base binding for the settings web page. The constructor stores the layout's views as
 * final fields. Subclasses implement the three setters for the toolbar listener, the page view
 * model and the action bar view model. The getters read the public fields directly, so they return
 * null until something assigns them.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.widget.ContentLoadingProgressBar;
import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsPageBindingBase extends ViewDataBinding {
    public final LinearLayout container;
    public final ContentLoadingProgressBar loadingProgress;
    public final LinearLayout settingHeaderLayout;
    public final TextView textView6;
    public final LinearLayout linearLayout5;
    public final ProgressBar progressBar8;
    /** The page's bar (binding_1, the toolbar's AppBarLayout), which the binding gives the header's background. */
    public final AppBarLayout appBar;
    public final WebView webView7;
    /**
     * These variables start null, and nothing in this class assigns them apart from direct writes
     * to the public fields.
     */
    public ToolbarListener listener;
    public WebPageViewModel viewModel;
    public ActionBarViewModel actionBarViewModel;

    /**
     * Each view argument is stored as given. The superclass receives only the binding component,
     * the root and the local field count.
     */
    public SettingsPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, ContentLoadingProgressBar loadingProgress, LinearLayout settingHeaderLayout, TextView textView6, LinearLayout linearLayout5, ProgressBar progressBar8, AppBarLayout appBar, WebView webView7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.loadingProgress = loadingProgress;
        this.settingHeaderLayout = settingHeaderLayout;
        this.textView6 = textView6;
        this.linearLayout5 = linearLayout5;
        this.progressBar8 = progressBar8;
        this.appBar = appBar;
        this.webView7 = webView7;
    }

    public abstract void setListener(ToolbarListener listener);
    public abstract void setViewModel(WebPageViewModel viewModel);
    public abstract void setActionBarViewModel(ActionBarViewModel actionBarViewModel);

    /**
     * These are plain field reads that trigger no binding work.
     */
    public ToolbarListener getListener() {
        return listener;
    }

    public WebPageViewModel getViewModel() {
        return viewModel;
    }

    public ActionBarViewModel getActionBarViewModel() {
        return actionBarViewModel;
    }
}
