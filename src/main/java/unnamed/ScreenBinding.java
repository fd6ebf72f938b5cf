/*
 * Abstract binding for a screen layout. It keeps six view references, two of which are nested
 * bindings for included header and footer layouts, plus two view-model variables for a subclass to
 * bind. The constructor hands each nested binding to setContainedBinding right after storing it,
 * which ties that binding to this one.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ScreenBinding extends ViewDataBinding {
    public final FrameLayout contentFrame;
    public final ConstraintLayout rootLayout;
    public final RatingItemBinding footerView;
    public final ScrollView scrollView;
    public final FrameLayout overlayFrame;
    public final PickedCommentBindingImpl headerView;

    /**
     * Both stay null until a subclass or caller assigns them.
     */
    public PickedCommentPresenter footerViewModel;
    public PickedCommentCacheItemViewModel headerViewModel;

    public ScreenBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            ConstraintLayout rootLayout,
            FrameLayout contentFrame,
            PickedCommentBindingImpl headerView,
            RatingItemBinding footerView,
            FrameLayout overlayFrame, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.headerView = headerView;
        setContainedBinding(this.headerView);
        this.footerView = footerView;
        setContainedBinding(this.footerView);
        this.overlayFrame = overlayFrame;
        this.scrollView = scrollView;
    }
}
