/*
 * Abstract data-binding base for a screen with a frame container and an app bar. It holds the two
 * views plus the view model and toolbar listener variables, and leaves storing those variables to
 * a subclass through the abstract setters. The getter pairs read the same fields, so
 * getToolbarListener and getPresenter always return the same object.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.viewmodel.SimpleFrameActivityViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivitySimpleFrameBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;

    public final AppBarLayout appBar;

    public ToolbarListener presenter;

    public SimpleFrameActivityViewModel viewModel;

    public ActivitySimpleFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameContainer, AppBarLayout appBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.appBar = appBar;
    }

    public abstract void setViewModel(com.belroto.meb.view.viewmodel.SimpleFrameActivityViewModel viewModel);
    public abstract void setPresenter(ToolbarListener presenter);

    public com.belroto.meb.view.viewmodel.SimpleFrameActivityViewModel getViewModel() {
        return viewModel;
    }

    public ToolbarListener getPresenter() {
        return presenter;
    }

    /**
     * The frame and the toolbar listener under the names the screens give them.
     */
    public FrameLayout getContentContainer() {
        return frameContainer;
    }

    public ToolbarListener getToolbarListener() {
        return presenter;
    }

    /**
     * This goes through the abstract setPresenter instead of assigning the field, so whatever the
     * subclass does on a presenter change also runs here.
     */
    public void setToolbarListener(ToolbarListener toolbarListener) {
        setPresenter(toolbarListener);
    }
}
