/*
 * Abstract binding for a collection screen that carries a MyCollectionViewModel and a RecyclerView
 * reference. It holds no views beyond the root given to the base class.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.myshelf.mycollection.MyCollectionViewModel;

public abstract class MyCollectionBinding extends ViewDataBinding {

    public MyCollectionViewModel viewModel;

    /**
     * The collection list, which the screen fills.
     */
    public RecyclerView recyclerView;

    public MyCollectionBinding(final Object bindingComponent,
                               final View root,
                               final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Set the {@link #viewModel viewModel}
     *
     * @param viewModel the viewModel
     */
    public abstract void setViewModel(final MyCollectionViewModel viewModel);

    /**
     * Returns whatever the viewModel field holds, which is null until something assigns it.
     */
    public MyCollectionViewModel getViewModel() {
        return viewModel;
    }
}
