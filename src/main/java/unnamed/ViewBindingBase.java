/*
 * Data-binding base exposing a layout's FlowLayout and holding the FlowLayoutItem bound to it.
 */
package unnamed;

import android.view.View;
import com.belroto.meb.view.FlowLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {
    public final FlowLayout flowLayout;
    public FlowLayoutItem mViewModel;

    public ViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FlowLayout flowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flowLayout = flowLayout;
    }

    public abstract void setViewModel(FlowLayoutItem viewModel);

    /**
     * Returns null until a subclass's setViewModel assigns mViewModel; this class never sets it.
     */
    public FlowLayoutItem getViewModel() {
        return mViewModel;
    }
}
