package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/toolbar_large_title_with_action_button.xml under the name the screens that
 * add it as their header give it: its title view and its view model.
 */
public abstract class HeaderView extends ViewDataBinding {
    public final TextView title;
    public ActionBarViewModel mViewModel;

    public HeaderView(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    public abstract void setViewModel(ActionBarViewModel viewModel);

    public ActionBarViewModel getViewModel() {
        return mViewModel;
    }
}
