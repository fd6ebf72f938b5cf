/*
 * Abstract data-binding base for a screen with an app bar, toolbar title, loading indicator and
 * content root. The constructor stores ten views, then points five alias fields at the same
 * objects, so code can use either name. The toolbar state is set through setState, and
 * setViewModel is a second entry to it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseHeaderBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final FrameLayout appBarOptionContainer;
    public final FrameLayout loadingContainer;
    public final CoordinatorLayout rootLayout;
    public final FrameLayout toolbarIndicator;
    public final LinearLayout linearLayout4;
    public final ImageView loadingImage;
    public final TextView toolbarTitle;
    public final RelativeLayout relativeLayout0;
    public final FrameLayout frameLayout2;
    /**
     * The app bar and the containers the collapsing-header screens fill, under their names.
     */
    public final AppBarLayout appBar;
    /**
     * toolbarHolder, toolBarContainer, fixedToolBarContainer and contentContainer are set from
     * linearLayout4, frameLayout2, toolbarIndicator and rootLayout; the last is typed only as
     * ViewGroup.
     */
    public final LinearLayout toolbarHolder;
    public final FrameLayout toolBarContainer;
    public final FrameLayout fixedToolBarContainer;
    public final ViewGroup contentContainer;
    public ToolbarViewModel state;

    public BaseHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, FrameLayout appBarOptionContainer, FrameLayout loadingContainer, CoordinatorLayout rootLayout, FrameLayout toolbarIndicator, LinearLayout linearLayout4, ImageView loadingImage, TextView toolbarTitle, RelativeLayout relativeLayout0, FrameLayout frameLayout2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.appBarOptionContainer = appBarOptionContainer;
        this.loadingContainer = loadingContainer;
        this.rootLayout = rootLayout;
        this.toolbarIndicator = toolbarIndicator;
        this.linearLayout4 = linearLayout4;
        this.loadingImage = loadingImage;
        this.toolbarTitle = toolbarTitle;
        this.relativeLayout0 = relativeLayout0;
        this.frameLayout2 = frameLayout2;
        // Each alias is assigned the same constructor argument as its raw field, so both fields
        // refer to one view, and being final they never diverge.
        this.appBar = appBarLayout;
        this.toolbarHolder = linearLayout4;
        this.toolBarContainer = frameLayout2;
        this.fixedToolBarContainer = toolbarIndicator;
        this.contentContainer = rootLayout;
    }

    public abstract void setState(ToolbarViewModel state);

    /**
     * Forwards to the abstract setState, so both names reach one implementation.
     */
    public void setViewModel(ToolbarViewModel viewModel) {
        setState(viewModel);
    }

    /**
     * Returns the state field, which holds the value only if setState's implementation stores it
     * there.
     */
    public ToolbarViewModel getState() {
        return state;
    }
}
