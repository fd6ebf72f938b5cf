package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.myList.IMyListPresenter;

/**
 * The binding of layout/toolbar_my_list_root.xml under the name the list screen gives it.
 */
public abstract class ToolbarMyListBinding extends ViewDataBinding {
    public ToolbarMyListBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPresenter(IMyListPresenter presenter);

    public abstract void setViewModel(MyListViewModel viewModel);
}
