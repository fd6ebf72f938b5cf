/*
 * Base binding for a tagged-book row. It keeps the row's views as public final fields, and its
 * view model in item for subclasses to fill.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.FlowLayout;

/**
 * The binding of layout/layout_my_assigned_tag_item.xml (a tagged book and its tags) with the
 * views under the names the tag screen gives them; bookLayout is the whole row.
 */
public abstract class LayoutMyAssignedTagItemBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    /**
     * Refers to the same ConstraintLayout as container, because the constructor assigns both
     * fields from one argument; code may use either name.
     */
    public final ConstraintLayout bookLayout;
    public final View lineSeparatorView;
    public final ImageView tagBookImage;
    public final ProgressBar tagBookImageSpinner;
    public final TextView titleView;
    public final FlowLayout tagContainer;
    public final ImageButton menuButton;
    /**
     * Stays null after construction until it is assigned, and getViewModel returns it unchanged,
     * null included.
     */
    public AssignedTagBookViewModel item;

    public LayoutMyAssignedTagItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, View lineSeparatorView, ImageView tagBookImage, ProgressBar tagBookImageSpinner, TextView titleView, FlowLayout tagContainer, ImageButton menuButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        // No separate bookLayout is passed in, so this field is always the container view.
        this.bookLayout = container;
        this.lineSeparatorView = lineSeparatorView;
        this.tagBookImage = tagBookImage;
        this.tagBookImageSpinner = tagBookImageSpinner;
        this.titleView = titleView;
        this.tagContainer = tagContainer;
        this.menuButton = menuButton;
    }

    /**
     * Exposes item under the getter name getViewModel, so callers see whatever was last stored in
     * item.
     */
    public AssignedTagBookViewModel getViewModel() {
        return item;
    }
}
