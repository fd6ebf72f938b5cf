/*
 * Abstract data-binding base for a single search query input, holding a SearchInputViewModel and a
 * StoreSingleSearchPresenter in public fields that have no setters here.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.search.StoreSingleSearchPresenter;

public abstract class StoreSearchBinding extends ViewDataBinding {

    public final EditText queryInput;

    public SearchInputViewModel viewModel;
    public StoreSingleSearchPresenter presenter;

    public StoreSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText queryInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The query EditText is the only view this binding exposes.
        this.queryInput = queryInput;
    }

}
