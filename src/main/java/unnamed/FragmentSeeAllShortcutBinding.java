package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.store.shortcut.seeallshortcut.ISeeAllShortcutPresenter;

/**
 * The binding of layout/fragment_see_all_shortcut.xml as the shortcut list screen sees it: the
 * list (rv) and the two variables.
 */
public abstract class FragmentSeeAllShortcutBinding extends ViewDataBinding {
    public FragmentSeeAllShortcutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract RecyclerView getRv();

    public abstract SeeAllShortcutViewModel getViewModel();

    public abstract void setViewModel(SeeAllShortcutViewModel viewModel);

    public abstract ISeeAllShortcutPresenter getPresenter();

    public abstract void setPresenter(ISeeAllShortcutPresenter presenter);
}
