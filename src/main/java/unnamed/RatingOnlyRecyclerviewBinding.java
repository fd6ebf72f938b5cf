/*
 * After the base binding runs, this rebinds the root recycler view from an AdapterSpanViewModel.
 * It builds a new grid layout only when the current manager is not a grid or has a different span
 * count, then hands over the item's adapter.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.view.MyBindingAdapter;

/**
 * Binding for layout/rating_only_recyclerview.xml: the book detail's rating-only reviews, the
 * item's own adapter (AdapterSpanViewModel) on a grid of the item's span count.
 */
public class RatingOnlyRecyclerviewBinding extends LayoutRootBinding {
    public final RecyclerView recyclerView;

    public RatingOnlyRecyclerviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The layout's root view must itself be the RecyclerView, or this cast fails.
        recyclerView = (RecyclerView) root;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A view model of any other type leaves the recycler view's manager and adapter unchanged.
        if (viewModel instanceof AdapterSpanViewModel) {
            AdapterSpanViewModel item = (AdapterSpanViewModel) viewModel;
            int spanCount = item.getSpanCountForContext(recyclerView.getContext());
            // A matching grid is reused, so the manager is not replaced on every rebind. For
            // example, a span count of 3 on a 3-span grid keeps it, while 2 on a 3-span grid
            // replaces it.
            if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)
                    || ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount() != spanCount) {
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
            }
            MyBindingAdapter.setRecyclerViewAdapter(recyclerView, item.getAdapter());
        }
    }
}
