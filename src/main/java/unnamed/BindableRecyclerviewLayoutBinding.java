/*
 * Abstract data-binding base for a layout with one RecyclerView, fixed at construction, and a root
 * model field.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.view.viewmodel.BindableRecyclerviewRootModel;

public abstract class BindableRecyclerviewLayoutBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    /**
     * A plain field with no setter here; writing it alone schedules no rebind.
     */
    public BindableRecyclerviewRootModel viewModel;

    public BindableRecyclerviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
