/*
 * Holds a purchase dialog's title text and its three buttons for the data-binding layer. It also
 * keeps a checkout view model and a buy-dialog presenter in public fields, with no setters or
 * getters declared here.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.buybook.IBuyDialogPresenter;

public abstract class BuyBookDialogBinding extends ViewDataBinding {
    public final Button cancelButton;

    public final Button confirmButton;

    public final Button secondaryButton;

    public final TextView titleView;

    public DialogCheckoutViewModel mViewModel;

    public IBuyDialogPresenter mPresenter;

    /**
     * The three Button arguments share a type, so swapping cancel, confirm and secondary still
     * compiles but wires the wrong views.
     */
    public BuyBookDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView titleView, Button cancelButton, Button confirmButton, Button secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.secondaryButton = secondaryButton;
    }
}
