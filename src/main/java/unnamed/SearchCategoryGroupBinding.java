/*
 * Abstract data-binding base for a search category group row. It holds the presenter and the
 * category group model as public fields.
 */
package unnamed;

import android.view.View;
import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class SearchCategoryGroupBinding extends ViewDataBinding {
    public AdvanceSearchCategoryGroupsPresenter mPresenter;
    public CategoryGroupViewModel mCategoryGroup;

    /**
     * Hands the binding component, root view and local field count straight to ViewDataBinding.
     */
    public SearchCategoryGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
