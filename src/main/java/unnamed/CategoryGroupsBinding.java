/*
 * Data-binding base for a LinearLayout holding a RecyclerView, bound to an
 * AdvanceSearchCategoryGroupsPresenter. The concrete binding implements setPresenter, and
 * getPresenter returns whatever was stored in the presenter field.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsPresenter;

public abstract class CategoryGroupsBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final LinearLayout container;

    public AdvanceSearchCategoryGroupsPresenter presenter;

    /**
     * Keeps the recycler and container views found in the layout.
     */
    public CategoryGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
    }

    public abstract void setPresenter(AdvanceSearchCategoryGroupsPresenter presenter);

    public AdvanceSearchCategoryGroupsPresenter getPresenter() {
        return presenter;
    }
}
