/*
 * Holds the presenter and SearchSuggestionItem a suggestion row binding reads; it owns no views,
 * and writing the fields requests no rebind.
 */
package unnamed;

import android.view.View;
import com.belroto.meb.search.StoreSingleSearchPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerviewItemSearchSuggestionBindingBase extends ViewDataBinding {
    public StoreSingleSearchPresenter mPresenter;
    public SearchSuggestionItem mSuggestion;

    public RecyclerviewItemSearchSuggestionBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
