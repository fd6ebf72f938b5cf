package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/toolbar_my_shelf_root.xml as the shelf and contact screens see it: the
 * title and the option menu button, bound to a MyShelfToolbarViewModel.
 */
public abstract class ToolbarMyShelfBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView actionButton;
    public MyShelfToolbarViewModel viewModel;

    public ToolbarMyShelfBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(MyShelfToolbarViewModel viewModel);

    public MyShelfToolbarViewModel getViewModel() {
        return viewModel;
    }
}
