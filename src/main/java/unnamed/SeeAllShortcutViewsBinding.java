/*
 * Binds a see-all shortcut screen on top of FragmentSeeAllShortcutBinding: a search input, a
 * toolbar, a list and two frame layouts, all fixed in the constructor. A view model and a
 * presenter are exposed through getters. Subclasses write them only through the abstract setters.
 * The list is also returned through the base class's getRv, so code written against the base class
 * gets this same RecyclerView.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.store.shortcut.seeallshortcut.ISeeAllShortcutPresenter;

public abstract class SeeAllShortcutViewsBinding extends FragmentSeeAllShortcutBinding {
    public final FrameLayout container;

    public final EditText searchInput;

    public final LinearLayout toolbar;

    public final RecyclerView recyclerView;

    public final FrameLayout overlay;

    public SeeAllShortcutViewModel mViewModel;

    public ISeeAllShortcutPresenter mPresenter;

    /**
     * Container comes before overlay and both are FrameLayout, so swapping them still compiles but
     * binds the wrong frames.
     */
    public SeeAllShortcutViewsBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText searchInput,
                           FrameLayout container, RecyclerView recyclerView, LinearLayout toolbar,
                           FrameLayout overlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.overlay = overlay;
    }

    public abstract void setViewModel(SeeAllShortcutViewModel seeAllShortcutViewModel);

    public abstract void setPresenter(ISeeAllShortcutPresenter iSeeAllShortcutPresenter);

    public SeeAllShortcutViewModel getViewModel() {
        return mViewModel;
    }

    public ISeeAllShortcutPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public RecyclerView getRv() {
        return recyclerView;
    }
}
