/*
 * Abstract binding base for the single search layout. It keeps the layout's views, set once in the
 * constructor, plus a presenter and a view model. Subclasses implement the two setters, and the
 * getters return the public mPresenter and mViewModel fields, which start null.
 */
package unnamed;

import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.belroto.meb.search.StoreSingleSearchPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class StoreSingleSearchBindingBase extends ViewDataBinding {
    public final FrameLayout searchIcon;
    public final TextView searchTitle;
    public final EditText searchEditText;
    public final FrameLayout rootLayout;
    public final ImageView imageView4;
    public final RecyclerView recyclerView11;
    public final RecyclerView searchRecyclerView;
    public final TextView advanceSearchTitle;
    public final RelativeLayout relativeLayout0;
    public StoreSingleSearchPresenter mPresenter;
    public StoreSearchViewModel mViewModel;

    /**
     * Takes seven views but fills nine fields, because two fields are second names for views
     * already passed in.
     */
    public StoreSingleSearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout searchIcon, TextView searchTitle, EditText searchEditText, FrameLayout rootLayout, ImageView imageView4, RecyclerView recyclerView11, RelativeLayout relativeLayout0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchIcon = searchIcon;
        this.searchTitle = searchTitle;
        this.searchEditText = searchEditText;
        this.rootLayout = rootLayout;
        this.imageView4 = imageView4;
        this.recyclerView11 = recyclerView11;
        // searchRecyclerView is the same RecyclerView as recyclerView11, not a separate view.
        this.searchRecyclerView = recyclerView11;
        // advanceSearchTitle is the same TextView as searchTitle, so changing either changes both.
        this.advanceSearchTitle = searchTitle;
        this.relativeLayout0 = relativeLayout0;
    }

    public abstract void setPresenter(StoreSingleSearchPresenter presenter);
    public abstract void setViewModel(StoreSearchViewModel viewModel);

    public StoreSingleSearchPresenter getPresenter() {
        return mPresenter;
    }

    public StoreSearchViewModel getViewModel() {
        return mViewModel;
    }
}
