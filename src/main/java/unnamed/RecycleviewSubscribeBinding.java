/*
 * Extends the shared root binding with subscription-specific views. After the base binding runs,
 * it fills in the price and discount texts from a SubscribeBookItem and makes the whole row
 * clickable. The click passes the item's book, subscription and index to the presenter, but only
 * when that presenter is an IBuyBookPresenter.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belroto.meb.R;
import com.belroto.meb.store.buybook.IBuyBookPresenter;

/**
 * Binding for layout/recycleview_subscribe.xml: one subscription package (issues, price, saving);
 * a tap subscribes with that package, counted from 1.
 */
public class RecycleviewSubscribeBinding extends LayoutRootBinding {
    public RecycleviewSubscribeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Any other view model type leaves the root's views and listeners as the base binding set
        // them.
        if (!(viewModel instanceof SubscribeBookItem)) {
            return;
        }
        final SubscribeBookItem item = (SubscribeBookItem) viewModel;
        // A presenter of another type produces a listener that does nothing when tapped.
        final IBuyBookPresenter buyPresenter = presenter instanceof IBuyBookPresenter ? (IBuyBookPresenter) presenter : null;
        View root = getRoot();
        ((TextView) root.findViewById(R.id.subscribePackagePrice)).setText(item.getPriceText());
        ((TextView) root.findViewById(R.id.subscribePackageDiscount)).setText(item.getDiscount());
        // The item and presenter are captured now, so a presenter set later takes effect only
        // after the next binding pass.
        root.setOnClickListener(v -> {
            if (buyPresenter != null) buyPresenter.onClickSubscription(item.getBook(), item.getSubscription(), item.getIndex());
        });
    }
}
