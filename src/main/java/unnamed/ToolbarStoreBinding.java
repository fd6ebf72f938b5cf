/*
 * Abstract data-binding base for a store toolbar with back, search and cart icons and a title,
 * exposing a count-badge view model and an app bar presenter. The getters read the public fields,
 * while storing a new value and any rebind are left to the abstract setters a subclass implements.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.mainstore.presenter.IMainStoreAppBarPresenter;

public abstract class ToolbarStoreBinding extends ViewDataBinding {

    public final ImageView backIcon;
    public final ImageView searchIcon;
    public final ImageView cartIcon;
    public final TextView titleText;
    public final Toolbar toolbar;

    public CountBadgeItem viewModel;

    public IMainStoreAppBarPresenter presenter;

    public ToolbarStoreBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView backIcon
            , ImageView searchIcon
            , ImageView cartIcon
            , TextView titleText
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.cartIcon = cartIcon;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * Assigning the public field directly bypasses this method and whatever the subclass does in
     * it.
     */
    public abstract void setViewModel(CountBadgeItem viewModel);

    public abstract void setPresenter(IMainStoreAppBarPresenter presenter);

    public CountBadgeItem getViewModel() {
        return viewModel;
    }

    public IMainStoreAppBarPresenter getPresenter() {
        return presenter;
    }
}
