package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The same binding under its layout's name, with the variables under the names its callers use:
 * vm is the view model and callback the click handler.
 */
public abstract class ToolbarLargeTitleWithActionButtonBinding extends HeaderView {
    public ToolbarListener mHandler;

    public ToolbarLargeTitleWithActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
        super(_bindingComponent, _root, _localFieldCount, title);
    }

    public abstract void setHandler(ToolbarListener handler);

    public ActionBarViewModel getVm() {
        return mViewModel;
    }

    public void setVm(ActionBarViewModel vm) {
        setViewModel(vm);
    }

    public ToolbarListener getCallback() {
        return mHandler;
    }

    public void setCallback(ToolbarListener callback) {
        setHandler(callback);
    }

    public ToolbarListener getHandler() {
        return mHandler;
    }
}
