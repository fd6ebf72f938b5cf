package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBindingBase extends ViewDataBinding {
    public final ImageView optionMenuButton;
    public final ImageView backButton;
    public final TextView titleText;
    public ToolbarListener mHandler;
    public ActionBarViewModel mViewModel;

    public ToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView optionMenuButton, ImageView backButton, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionMenuButton = optionMenuButton;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    public abstract void setHandler(ToolbarListener handler);
    public abstract void setViewModel(ActionBarViewModel viewModel);
}
