package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base exposing one RecyclerView, which is not passed to setContainedBinding().
 */
public abstract class RecyclerViewBindingBase extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public RecyclerViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
