package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belroto.meb.R;

/**
 * Binding for layout/recycler_view_item_my_shelf_back_list.xml: List mode's Back row over an opened
 * pack, its label; a tap goes back to the shelf as the grid's Back cell does.
 */
public class RecyclerViewItemMyShelfBackListBinding extends LayoutRootBinding {
    public RecyclerViewItemMyShelfBackListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        MyShelfBackButtonList item = viewModel instanceof MyShelfBackButtonList ? (MyShelfBackButtonList) viewModel : null;
        ((TextView) getRoot().findViewById(R.id.backListLabel)).setText(item != null ? item.getBackButtonLabel().get() : null);
        getRoot().setOnClickListener(presenter instanceof ActionItem && item != null
                ? v -> ((ActionItem) presenter).onClickAction(item) : null);
    }
}
