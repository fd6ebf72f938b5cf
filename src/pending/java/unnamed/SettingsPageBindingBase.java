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
    public final LinearLayout id;
    public final ContentLoadingProgressBar contentLoadingProgressBar2;
    public final LinearLayout container;
    public final TextView textView6;
    public final LinearLayout linearLayout5;
    public final ProgressBar loadingProgress;
    public final AppBarLayout appBar;
    public final WebView webView7;
    public ToolbarListener listener;
    public BookListViewModel viewModel;
    public ActionBarViewModel actionBarViewModel;

    public SettingsPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout id, ContentLoadingProgressBar contentLoadingProgressBar2, LinearLayout container, TextView textView6, LinearLayout linearLayout5, ProgressBar loadingProgress, AppBarLayout appBar, WebView webView7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.id = id;
        this.contentLoadingProgressBar2 = contentLoadingProgressBar2;
        this.container = container;
        this.textView6 = textView6;
        this.linearLayout5 = linearLayout5;
        this.loadingProgress = loadingProgress;
        this.appBar = appBar;
        this.webView7 = webView7;
    }

    public abstract void setListener(ToolbarListener listener);
    public abstract void setViewModel(BookListViewModel viewModel);
    public abstract void setActionBarViewModel(ActionBarViewModel actionBarViewModel);
}
