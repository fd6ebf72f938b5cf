/*
 * Holds the views of an advanced-search category screen for the data-binding layer: a
 * RelativeLayout container and a RecyclerView, set once in the constructor. It also keeps a
 * categories view model and a presenter. The getters here read those two fields, but only a
 * subclass that implements the abstract setters writes them.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.search.categories.AdvanceSearchCategoriesPresenter;

public abstract class AdvanceSearchCategoriesBinding extends ViewDataBinding {
    public final RelativeLayout container;

    public final RecyclerView recyclerView;

    public CategoriesModel mViewModel;

    public AdvanceSearchCategoriesPresenter mPresenter;

    /**
     * Takes the RecyclerView before the container, the reverse of the field order, so callers must
     * keep to this parameter order.
     */
    public AdvanceSearchCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             RecyclerView recyclerView, RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
    }

    public abstract void setViewModel(CategoriesModel categoriesModel);

    public abstract void setPresenter(AdvanceSearchCategoriesPresenter advanceSearchCategoriesPresenter);

    public CategoriesModel getViewModel() {
        return mViewModel;
    }

    public AdvanceSearchCategoriesPresenter getPresenter() {
        return mPresenter;
    }
}
