/*
 * Abstract data-binding base for a screen made of a RecyclerView inside a SwipeRefreshLayout. The
 * concrete subclass passes both views to the constructor. They are stored in final fields and also
 * returned by two getters.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentTagBindingBase extends ViewDataBinding {

    /**
     * Each is set once in the constructor, and the getters below return these same instances, so
     * the field and the getter can be used interchangeably.
     */
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public FragmentTagBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
              RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * The list and its pull-to-refresh layout under the names the tag screen gives them.
     */
    public RecyclerView getMyreviewRecyclerview() {
        return recyclerView;
    }

    public SwipeRefreshLayout getPullRefreshLayout() {
        return swipeRefresh;
    }
}
