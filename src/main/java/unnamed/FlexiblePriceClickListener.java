/*
 * Captures the cart, the book, the base price and the dialog's widgets at construction. On click
 * it hands all of them, with the clicked view, to ShoppingCart.applyFlexiblePrice and does no work
 * itself.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

/**
 * The confirm button of the flexible-price dialog: applies the chosen price to the cart.
 */
public class FlexiblePriceClickListener implements View.OnClickListener {
    private final ShoppingCart cart;
    private final Book book;
    private final ToggleButton original;
    private final double price;
    private final ToggleButton x3;
    private final ToggleButton x5;
    private final ToggleButton custom;
    private final EditText priceEditText;
    private final Context context;
    private final ShoppingCart.Callback callback;
    private final Dialog dialog;

    public FlexiblePriceClickListener(ShoppingCart cart, Book book, ToggleButton original, double price, ToggleButton x3, ToggleButton x5,
                                      ToggleButton custom, EditText priceEditText, Context context, ShoppingCart.Callback callback, Dialog dialog) {
        this.cart = cart;
        this.book = book;
        this.original = original;
        this.price = price;
        this.x3 = x3;
        this.x5 = x5;
        this.custom = custom;
        this.priceEditText = priceEditText;
        this.context = context;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The toggles and edit text are passed as views rather than their states, so whatever they
        // hold at click time, not at construction, is what reaches the cart.
        cart.applyFlexiblePrice(book, original, price, x3, x5, custom, priceEditText, context, callback, dialog, view);
    }
}
