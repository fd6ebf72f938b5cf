/*
 * Holds the views of the book detail root layout (a title RelativeLayout, cover, share and
 * favorite images, and a RecyclerView) plus a presenter and a LoadableItemListViewModel.
 * Subclasses implement the two setters, the getters return the public fields, and two more
 * accessors expose titleLayout and favoriteImage under other names.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

public abstract class FragmentBookDetailRootLayoutBinding extends ViewDataBinding {

    /**
     * This class never assigns presenter or viewModel, so their getters return null until a
     * subclass or caller stores a value.
     */
    public IBookDetailPresenter presenter;

    public final ImageView coverImage;

    public final ImageView favoriteImage;

    public LoadableItemListViewModel viewModel;

    public final RecyclerView recyclerView;

    public final ImageView shareImage;

    public final RelativeLayout titleLayout;

    /**
     * Views are assigned by parameter position; the three ImageView arguments share a type, so
     * passing them in the wrong order compiles and binds the wrong view.
     */
    public FragmentBookDetailRootLayoutBinding(Object dataBindingComponent, View root, int localFieldCount,
                              RelativeLayout titleLayout, ImageView coverImage, ImageView shareImage,
                              ImageView favoriteImage, RecyclerView recyclerView) {
        super(dataBindingComponent, root, localFieldCount);
        this.titleLayout = titleLayout;
        this.coverImage = coverImage;
        this.shareImage = shareImage;
        this.favoriteImage = favoriteImage;
        this.recyclerView = recyclerView;
    }

    public abstract void setPresenter(IBookDetailPresenter iBookDetailPresenter);

    public abstract void setViewModel(LoadableItemListViewModel loadableItemListViewModel);

    public IBookDetailPresenter getPresenter() {
        return presenter;
    }

    public LoadableItemListViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The root and the "more" button under the names the book detail screen gives them.
     */
    public RelativeLayout getContainer() {
        return titleLayout;
    }

    /**
     * Returns favoriteImage, so callers asking for the option menu button receive that view.
     */
    public ImageView getOptionMenuButton() {
        return favoriteImage;
    }
}
