/*
 * Holds the views of a toolbar-style header as final fields, plus viewModel and listener
 * variables. The views are navigation, title and subtitle texts, search, close, help, menu,
 * overflow and logo icons, a progress bar, counter and action texts, dividers, spacers and a touch
 * area. The constructor only stores the views it is given and makes this binding the container of
 * the included toolbarTitle layout. How the variables reach the views is left to the concrete
 * subclasses through the abstract setters.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EpubControllerBinding extends ViewDataBinding {

    /**
     * Non-final and never assigned in this class, so it is null until code outside the constructor
     * sets it.
     */
    public ActionBarViewModel viewModel;

    /**
     * Like viewModel, null until assigned from outside the constructor.
     */
    public ToolbarListener listener;

    public final ImageView backButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public final View topDivider;

    public final View bottomDivider;

    public final ImageView menuIcon;

    public final FrameLayout actionContainer;

    public final View shadowView;

    public final LinearLayout titleContainer;

    public final ImageView searchIcon;

    public final View touchArea;

    public final ImageView closeIcon;

    public final ImageView helpIcon;

    public final ProgressBar progressBar;

    public final View separator;

    public final TextView counterText;

    public final RelativeLayout headerLayout;

    public final ImageView overflowIcon;

    public final TextView actionText;

    public final ToolbarTitleBinding toolbarTitle;

    public final View leftSpacer;

    public final View rightSpacer;

    public final ImageView logoIcon;

    /**
     * Each view arrives already inflated and is stored as given; none is checked for null here.
     */
    public EpubControllerBinding(final Object bindingComponent,
                                 final View root,
                                 final int localFieldCount,
                                 final ImageView backButton,
                                 final TextView titleText,
                                 final TextView subtitleText,
                                 final View topDivider,
                                 final View bottomDivider,
                                 final ImageView menuIcon,
                                 final FrameLayout actionContainer,
                                 final View shadowView,
                                 final LinearLayout titleContainer,
                                 final ImageView searchIcon,
                                 final View touchArea,
                                 final ImageView closeIcon,
                                 final ImageView helpIcon,
                                 final ProgressBar progressBar,
                                 final View separator,
                                 final TextView counterText,
                                 final RelativeLayout headerLayout,
                                 final ImageView overflowIcon,
                                 final TextView actionText,
                                 final ToolbarTitleBinding toolbarTitle,
                                 final View leftSpacer,
                                 final View rightSpacer,
                                 final ImageView logoIcon) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.menuIcon = menuIcon;
        this.actionContainer = actionContainer;
        this.shadowView = shadowView;
        this.titleContainer = titleContainer;
        this.searchIcon = searchIcon;
        this.touchArea = touchArea;
        this.closeIcon = closeIcon;
        this.helpIcon = helpIcon;
        this.progressBar = progressBar;
        this.separator = separator;
        this.counterText = counterText;
        this.headerLayout = headerLayout;
        this.overflowIcon = overflowIcon;
        this.actionText = actionText;
        this.toolbarTitle = toolbarTitle;
        // Marks this binding as the toolbarTitle binding's container, so a rebind requested by the
        // title binding is forwarded to this one.
        setContainedBinding(this.toolbarTitle);
        this.leftSpacer = leftSpacer;
        this.rightSpacer = rightSpacer;
        this.logoIcon = logoIcon;
    }

    /**
     * Abstract, so each concrete binding decides how a new view model is stored and which views it
     * marks for rebinding.
     */
    public abstract void setViewModel(final ActionBarViewModel viewModel);

    /**
     * Abstract like setViewModel; this class never assigns the listener field itself.
     */
    public abstract void setListener(final ToolbarListener listener);

}
