package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/store_tab_recommend_category_adapter_item.xml: a shortcut chip of the store tab's
 * category row shows its name on its colour, and a tap hands the shortcut to the presenter's onResult.
 */
public class StoreTabRecommendCategoryAdapterItemBinding extends LayoutRootBinding {
    public StoreTabRecommendCategoryAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        StoreTabRecommendCategoryAdapterItem item = viewModel instanceof StoreTabRecommendCategoryAdapterItem ? (StoreTabRecommendCategoryAdapterItem) viewModel : null;
        TextView name = getRoot().findViewById(com.belroto.meb.R.id.storeShortcutName);
        name.setText(item != null ? item.getName() : null);
        if (item != null) {
            name.setBackgroundColor(Color.parseColor("#" + item.getColor().replace("#", "")));
        }
        getRoot().setOnClickListener(item != null && presenter instanceof CategoryShortcutListener
                ? v -> ((CategoryShortcutListener) presenter).onResult(item) : null);
    }
}
