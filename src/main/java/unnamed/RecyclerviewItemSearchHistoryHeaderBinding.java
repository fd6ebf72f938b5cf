/*
 * Abstract base holding the StoreSingleSearchPresenter that the history-header binding calls when
 * its delete button is tapped.
 */
package unnamed;

import android.view.View;
import com.belroto.meb.search.StoreSingleSearchPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerviewItemSearchHistoryHeaderBinding extends ViewDataBinding {
    public StoreSingleSearchPresenter presenter;

    public RecyclerviewItemSearchHistoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
