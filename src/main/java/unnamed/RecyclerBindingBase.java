/*
 * Base for a binding around one RecyclerView that also carries an adapter-item registry and a
 * titled horizontal store item. The setters are abstract so each subclass decides how storing a
 * new value schedules its rebind. The getters just return the fields, which stay null until set.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.belroto.meb.store.mainstore.adapteritem.StoreRecyclerViewHorizontalWithTitleAdapterItem;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public AdapterItemRegistry registry;
    public StoreRecyclerViewHorizontalWithTitleAdapterItem item;

    public RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setRegistry(AdapterItemRegistry registry);
    public abstract void setItem(StoreRecyclerViewHorizontalWithTitleAdapterItem item);

    public AdapterItemRegistry getRegistry() {
        return registry;
    }

    public StoreRecyclerViewHorizontalWithTitleAdapterItem getItem() {
        return item;
    }
}
