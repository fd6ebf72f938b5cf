/*
 * Data-binding base that keeps the given RecyclerView and exposes the series-purchase listener and
 * dialog state as fields for the binding to set.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckableRecyclerBindingBase extends ViewDataBinding {
    /**
     * Final and set once in the constructor.
     */
    public final RecyclerView recyclerView;
    public BuyAllSeriesListener panelViewModel;
    public BuyAllSeriesDialogState itemState;

    public CheckableRecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
