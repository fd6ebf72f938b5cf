/*
 * Abstract data binding for the store tag search screen. The container, tag list and empty layout
 * are final and set by the constructor. The tag input views are plain public fields the
 * constructor never sets, so they stay null until other code assigns them. The view model is read
 * back from mViewModel by getViewModel, and both setters are left to a subclass.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.search.searchtag.presenter.IStoreSearchTagPresenter;
import com.belroto.meb.view.FlowLayout;

public abstract class SearchTagBinding extends ViewDataBinding {
    public StoreSearchTagViewModel mViewModel;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final RecyclerView tagList;

    /**
     * The tag input row's views: the typed text sits last in the flow of chosen tags, and the
     * recommended tags flow below it.
     */
    public EditText editText;
    public FlowLayout searchTagFlowlayout;
    public FlowLayout recommendedSearchTag;
    public TextView advanceSearchTitle;

    public SearchTagBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            FrameLayout container,
            RecyclerView tagList,
            RelativeLayout emptyLayout) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.tagList = tagList;
        this.emptyLayout = emptyLayout;
    }

    /**
     * getViewModel returns mViewModel, so an implementation must store the model there.
     */
    public abstract void setViewModel(@Nullable StoreSearchTagViewModel viewModel);

    /**
     * No presenter field is declared in this class, so a subclass has to keep the presenter
     * itself.
     */
    public abstract void setPresenter(@Nullable IStoreSearchTagPresenter presenter);

    public StoreSearchTagViewModel getViewModel() {
        return mViewModel;
    }
}
