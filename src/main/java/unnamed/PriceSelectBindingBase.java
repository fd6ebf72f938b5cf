/*
 * Abstract data-binding base for a price selection layout. It keeps three fixed price buttons, a
 * custom price button, a price input, a description text and a confirm button, plus the
 * flexible-price presenter and the buy view model that a subclass binds.
 */
package unnamed;

import android.widget.EditText;
import com.belroto.meb.view.RoundRectButton;

import android.view.View;
import android.widget.TextView;
import com.belroto.meb.store.buybook.IFlexiblePricePresenter;

import androidx.databinding.ViewDataBinding;

public abstract class PriceSelectBindingBase extends ViewDataBinding {
    public final TextView customPriceButton;
    public final TextView descriptionText;
    public final TextView price1Button;
    public final EditText priceInput;
    public final TextView price3Button;
    public final TextView price5Button;
    public final RoundRectButton confirmButton;
    public IFlexiblePricePresenter mPresenter;
    public BookBuyViewModel mViewModel;

    /**
     * The parameters list the confirm button first and the custom price button last, unlike the
     * field order, so callers must pass views in parameter order.
     */
    public PriceSelectBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RoundRectButton confirmButton, TextView descriptionText, TextView price1Button, EditText priceInput, TextView price3Button, TextView price5Button, TextView customPriceButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customPriceButton = customPriceButton;
        this.descriptionText = descriptionText;
        this.price1Button = price1Button;
        this.priceInput = priceInput;
        this.price3Button = price3Button;
        this.price5Button = price5Button;
        this.confirmButton = confirmButton;
    }
}
