/*
 * Abstract data binding base for a flexible price layout. It holds final references, passed in by
 * a subclass constructor, to the submit button, the price texts, the price input and the total
 * text. It also has two settable variables, the price presenter and the book purchase view model.
 * localFieldCount goes straight to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.buybook.IFlexiblePricePresenter;
import com.belroto.meb.view.RoundRectButton;

public abstract class FlexiblePriceBinding extends ViewDataBinding {

	public final RoundRectButton submitButton;
	public final TextView priceText;
	public final TextView originalPriceText;
	public final EditText priceInput;
	public final TextView unitText;
	public final TextView discountText;
	public final TextView totalPriceText;
	public IFlexiblePricePresenter pricePresenter;
	public BookBuyViewModel viewModel;

	public FlexiblePriceBinding(
		Object bindingComponent, View root, int localFieldCount,
		RoundRectButton submitButton, TextView priceText, TextView originalPriceText,
		EditText priceInput, TextView unitText, TextView discountText,
		TextView totalPriceText) {

		super(bindingComponent, root, localFieldCount);
		this.submitButton = submitButton;
		this.priceText = priceText;
		this.originalPriceText = originalPriceText;
		this.priceInput = priceInput;
		this.unitText = unitText;
		this.discountText = discountText;
		this.totalPriceText = totalPriceText;
	}
}
