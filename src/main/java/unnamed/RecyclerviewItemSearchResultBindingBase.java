/*
 * Holds a search result row's cover ImageView plus the presenter and BookItem a subclass binds;
 * assigning the public fields schedules no rebind by itself.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import com.belroto.meb.search.StoreSearchResultPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerviewItemSearchResultBindingBase extends ViewDataBinding {
    public final ImageView coverView;
    public StoreSearchResultPresenter presenter;
    public BookItem bookItem;

    public RecyclerviewItemSearchResultBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverView = coverView;
    }
}
