package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.belroto.meb.search.StoreSingleSearchPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class StoreSingleSearchBindingBase extends ViewDataBinding {
    public final FrameLayout rootLayout;
    public final TextView searchTitle;
    public final EditText searchEditText;
    public final FrameLayout frameLayout10;
    public final ImageView searchIcon;
    public final RecyclerView recyclerView11;
    public final RelativeLayout relativeLayout0;
    public StoreSingleSearchPresenter mPresenter;
    public StoreSearchViewModel mViewModel;

    public StoreSingleSearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootLayout, TextView searchTitle, EditText searchEditText, FrameLayout frameLayout10, ImageView searchIcon, RecyclerView recyclerView11, RelativeLayout relativeLayout0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.searchTitle = searchTitle;
        this.searchEditText = searchEditText;
        this.frameLayout10 = frameLayout10;
        this.searchIcon = searchIcon;
        this.recyclerView11 = recyclerView11;
        this.relativeLayout0 = relativeLayout0;
    }

    public abstract void setPresenter(StoreSingleSearchPresenter presenter);
    public abstract void setViewModel(StoreSearchViewModel viewModel);
}
