/*
 * Abstract data-binding base for a header layout with a cover image, title and subtitle, a loading
 * area with a progress bar, a content area, a footer, a ViewSwitcher and an overlay, plus an
 * included title binding. It holds final references to these views, which its constructor receives
 * already looked up, and two variables: a ToolbarListener and an ActionBarViewModel. Subclasses
 * implement the two setters; the getters only return the public fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBindingBase extends ViewDataBinding {
    public ToolbarListener detailViewModel;
    public ActionBarViewModel mainViewModel;
    public final ImageView coverImage;
    public final TextView titleText;
    public final LinearLayout loadingContainer;
    public final ProgressBar progressBar;
    public final LinearLayout contentContainer;
    public final View divider;
    public final TextView subtitleText;
    public final RelativeLayout headerLayout;
    public final ImageView actionIcon;
    public final LinearLayout footerContainer;
    public final ViewSwitcher switcher;
    public final ToolbarTitleBinding emptyState;
    public final View overlay;
    public ButtonsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView coverImage
        , TextView titleText
        , LinearLayout loadingContainer
        , ProgressBar progressBar
        , LinearLayout contentContainer
        , View divider
        , TextView subtitleText
        , RelativeLayout headerLayout
        , ImageView actionIcon
        , LinearLayout footerContainer
        , ViewSwitcher switcher
        , ToolbarTitleBinding emptyState
        ,  View overlay
        ) {
        // _localFieldCount is the number of observable slots the concrete subclass registers; it
        // is passed unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.loadingContainer = loadingContainer;
        this.progressBar = progressBar;
        this.contentContainer = contentContainer;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.actionIcon = actionIcon;
        this.footerContainer = footerContainer;
        this.switcher = switcher;
        this.emptyState = emptyState;
        // Registering the included title binding as contained links it to this binding as its
        // parent; only this view reference gets that step.
        this.setContainedBinding(this.emptyState);
        this.overlay = overlay;
    }
    /**
     * The getters read the public fields directly, so they return null until a subclass setter, or
     * any other code, assigns them.
     */
    public abstract void setDetailViewModel(ToolbarListener detailViewModel);

    public abstract void setMainViewModel(ActionBarViewModel mainViewModel);

    public ToolbarListener getDetailViewModel() {
        return detailViewModel;
    }

    public ActionBarViewModel getMainViewModel() {
        return mainViewModel;
    }
}
