/*
 * Binds a price-selection panel (three preset price buttons, a custom-price button with an input
 * field and error text, a description and a confirm button) to a BookBuyViewModel, and sends
 * clicks to an IFlexiblePricePresenter. Setting the presenter or the view model, or a change in
 * any of the twelve observables registered in slots 0 to 11, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those flags under the lock, rereads
 * only the values whose bits are set, and writes them to the views. The EditText sends typed text
 * back to the view model through priceInputAction. The five click listeners reach the presenter
 * through onItemClick, keyed by source id.
 */
package unnamed;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.buybook.IFlexiblePricePresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Holds the three views and five click listeners declared here; the other views, and the
 * mPresenter and mViewModel fields read throughout, come from PriceSelectBindingBase.
 */
public class PriceSelectBinding extends PriceSelectBindingBase implements OnClickListener.ClickCallback {

	public final LinearLayout customPanel;
	public final TextView customPriceLabel;
	public final TextView priceErrorText;

	/**
	 * Listeners
	 */
	public final android.view.View.OnClickListener price3Listener;
	/**
	 * Each listener is created in the constructor with a source id that onItemClick switches on:
	 * price1 is 1, price3 is 2, price5 is 3, custom is 4, confirm is 5.
	 */
	public final android.view.View.OnClickListener price5Listener;
	public final android.view.View.OnClickListener customPriceListener;
	public final android.view.View.OnClickListener price1Listener;
	public final android.view.View.OnClickListener confirmListener;

	/**
	 * mapBindings collects NUM_BINDINGS views from the inflated root into the array that the next
	 * constructor reads by index.
	 */
	public PriceSelectBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
			mapBindings(bindingComponent, root, NUM_BINDINGS, sIncludes, sViewsWithIds));
	}
	public PriceSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 12 is the number of observable slots, matching localFieldId 0 to 11 in onFieldChange
		// and in updateRegistration. Array indices pick the views: 9 is confirm, 5 the
		// custom-price button, 1 the description, 6 the price input, and 2, 3 and 4 the three
		// preset buttons.
		super(bindingComponent, root, 12
			, (com.belroto.meb.view.RoundRectButton) bindings[9]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[1]
			, (android.widget.EditText) bindings[6]
			, (android.widget.TextView) bindings[2]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[4]
			);
		// Each mapped view's tag is reset to null once the view is held in a field.
		this.confirmButton.setTag(null);
		this.customPriceButton.setTag(null);
		this.descriptionText.setTag(null);
		this.priceInput.setTag(null);
		this.customPanel = (android.widget.LinearLayout) bindings[0];
		this.customPanel.setTag(null);
		this.customPriceLabel = (android.widget.TextView) bindings[7];
		this.customPriceLabel.setTag(null);
		this.priceErrorText = (android.widget.TextView) bindings[8];
		this.priceErrorText.setTag(null);
		this.price1Button.setTag(null);
		this.price3Button.setTag(null);
		this.price5Button.setTag(null);
		// Marks the root view as belonging to this binding.
		setRootTag(root);
		// listeners
		this.price3Listener = new OnClickListener(this, 2);
		this.price5Listener = new OnClickListener(this, 3);
		this.customPriceListener = new OnClickListener(this, 4);
		this.price1Listener = new OnClickListener(this, 1);
		this.confirmListener = new OnClickListener(this, 5);
		// Field initializers have already set mDirtyFlags to -1; invalidateAll replaces that with
		// 0x4000 alone, so the first executeBindings does the one-time setup and reads every
		// view-model value.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assignment, not OR, is used here; 0x4000 by itself means a full rebind, because
				// every value mask in executeBindings (0x6xxx) includes it.
				mDirtyFlags = 0x4000L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any bit counts, including the presenter-only 0x1000, which executeBindings applies
			// to no view.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Ids 29 and 56 are the same ids the setters pass to notifyPropertyChanged. Any other id
		// is ignored and reported as false, so the caller knows this layout has no such variable.
		if (29 == variableId) {
			setPresenter((com.belroto.meb.store.buybook.IFlexiblePricePresenter) variable);
		}
		else if (56 == variableId) {
			setViewModel((BookBuyViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setPresenter(IFlexiblePricePresenter Presenter) {
		// The presenter is read only when a click arrives, so bit 0x1000 updates no view; it is
		// still set so that hasPendingBindings reports the change.
		this.mPresenter = Presenter;
		synchronized(this) {
			mDirtyFlags |= 0x1000L;
		}
		notifyPropertyChanged(29);
		super.requestRebind();
	}

	public void setViewModel(BookBuyViewModel ViewModel) {
		// Bit 0x2000 is in every value mask, so a new view model rereads all values and moves each
		// observable registration onto the new view model's fields.
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x2000L;
		}
		notifyPropertyChanged(56);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot passed to updateRegistration in executeBindings. Each handler
		// ORs bit 1<<n for slot n (for example, slot 10 priceValid gives 0x400) and returns true
		// so a rebind follows. Unknown slots return false.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelPrice5TextColor((ObservableInt) object, fieldId);
			case 1 :
				return onChangeViewModelCustomSelected((ObservableBoolean) object, fieldId);
			case 2 :
				return onChangeViewModelCustomInputSelected((ObservableBoolean) object, fieldId);
			case 3 :
				return onChangeViewModelCustomTextColor((ObservableInt) object, fieldId);
			case 4 :
				return onChangeViewModelPriceInput((ObservableField<String>) object, fieldId);
			case 5 :
				return onChangeViewModelPrice1TextColor((ObservableInt) object, fieldId);
			case 6 :
				return onChangeViewModelCustomBackground((ObservableField<Drawable>) object, fieldId);
			case 7 :
				return onChangeViewModelPrice3Background((ObservableField<Drawable>) object, fieldId);
			case 8 :
				return onChangeViewModelPrice5Background((ObservableField<Drawable>) object, fieldId);
			case 9 :
				return onChangeViewModelPrice3TextColor((ObservableInt) object, fieldId);
			case 10 :
				return onChangeViewModelPriceValid((ObservableBoolean) object, fieldId);
			case 11 :
				return onChangeViewModelPrice1Background((ObservableField<Drawable>) object, fieldId);
		}
		return false;
	}
	public final boolean onChangeViewModelPrice3Background(ObservableField<Drawable> viewModelPrice3Background, int fieldId) {
		// fieldId 0 is what an observable sends when its value is set; any other id is ignored and
		// returns false.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelPrice5TextColor(ObservableInt viewModelPrice5TextColor, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelPriceInput(ObservableField<String> viewModelPriceInput, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelCustomInputSelected(ObservableBoolean viewModelCustomInputSelected, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelCustomTextColor(ObservableInt viewModelCustomTextColor, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelPrice1TextColor(ObservableInt viewModelPrice1TextColor, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelCustomBackground(ObservableField<Drawable> viewModelCustomBackground, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelPrice3TextColor(ObservableInt viewModelPrice3TextColor, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelPrice5Background(ObservableField<Drawable> viewModelPrice5Background, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelPriceValid(ObservableBoolean viewModelPriceValid, int fieldId) {
		// Bit 0x400 drives both the confirm button's enabled state and alpha, and the error text's
		// visibility.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelCustomSelected(ObservableBoolean viewModelCustomSelected, int fieldId) {
		// Bit 0x2 is also part of the 0x6402 mask, so toggling custom selection recomputes the
		// error visibility as well.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelPrice1Background(ObservableField<Drawable> viewModelPrice1Background, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Flags are copied and cleared inside the lock, so a change raised while the views are
			// being written sets a fresh bit and schedules another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// A null view model leaves every value at its default (0, false or null) and registers
		// null observables in the slots.
		BookBuyViewModel viewModel = mViewModel;
		boolean priceValid;
		float confirmAlpha;
		int price1TextColor;
		Drawable price1Background;
		String price1Text;
		String price3Text;
		String price5Text;
		String description;
		Drawable customBackground;
		boolean customInputVisible;
		int customTextColor;
		String priceInputText;
		ObservableBoolean viewModelCustomSelected;
		boolean customSelected;
		int price5TextColor;
		Drawable price5Background;
		int price3TextColor;
		Drawable price3Background;

		// 0x6fff covers every bit except the presenter's 0x1000, so a presenter-only change skips
		// all reads and falls to the defaults in the else branch.
		if ((dirtyFlags & 0x6fffL) != 0) {
			if ((dirtyFlags & 0x6001L) != 0) {
				// Each block reads one observable when its own bit, the view-model bit 0x2000 or
				// the full-rebind bit 0x4000 is set, and re-registers it in its slot so later
				// changes reach onFieldChange.
				ObservableInt viewModelPrice5TextColor = viewModel != null ? viewModel.getPrice5TextColor() : null;
				updateRegistration(0, viewModelPrice5TextColor);
				price5TextColor = viewModelPrice5TextColor != null ? viewModelPrice5TextColor.get() : 0;
			} else {
				price5TextColor = 0;
			}
			if ((dirtyFlags & 0x6002L) != 0) {
				viewModelCustomSelected = viewModel != null ? viewModel.getCustomSelected() : null;
				updateRegistration(1, viewModelCustomSelected);
				customSelected = viewModelCustomSelected != null ? viewModelCustomSelected.get() : false;
			} else {
				viewModelCustomSelected = null;
				customSelected = false;
			}
			// These four strings come from plain getters, not observables, so they refresh only
			// when the view model is set or on a full rebind.
			if ((dirtyFlags & 0x6000L) != 0 && viewModel != null) {
				price5Text = viewModel.getPrice5Text();
				price3Text = viewModel.getPrice3Text();
				price1Text = viewModel.getPrice1Text();
				description = viewModel.getDescription();
			} else {
				price5Text = null;
				price3Text = null;
				price1Text = null;
				description = null;
			}
			if ((dirtyFlags & 0x6004L) != 0) {
				// Slot 2 registers the same getCustomSelected observable as slot 1, so one change
				// sets both 0x2 and 0x4: the error text is re-evaluated, and the input and its
				// label are shown or hidden.
				ObservableBoolean viewModelCustomInputSelected = viewModel != null ? viewModel.getCustomSelected() : null;
				updateRegistration(2, viewModelCustomInputSelected);
				customInputVisible = viewModelCustomInputSelected != null ? viewModelCustomInputSelected.get() : false;
			} else {
				customInputVisible = false;
			}
			if ((dirtyFlags & 0x6008L) != 0) {
				ObservableInt viewModelCustomTextColor = viewModel != null ? viewModel.getCustomTextColor() : null;
				updateRegistration(3, viewModelCustomTextColor);
				customTextColor = viewModelCustomTextColor != null ? viewModelCustomTextColor.get() : 0;
			} else {
				customTextColor = 0;
			}
			if ((dirtyFlags & 0x6010L) != 0) {
				ObservableField<String> viewModelPriceInput = viewModel != null ? viewModel.getPriceInput() : null;
				updateRegistration(4, viewModelPriceInput);
				priceInputText = viewModelPriceInput != null ? viewModelPriceInput.get() : null;
			} else {
				priceInputText = null;
			}
			if ((dirtyFlags & 0x6020L) != 0) {
				ObservableInt viewModelPrice1TextColor = viewModel != null ? viewModel.getPrice1TextColor() : null;
				updateRegistration(5, viewModelPrice1TextColor);
				price1TextColor = viewModelPrice1TextColor != null ? viewModelPrice1TextColor.get() : 0;
			} else {
				price1TextColor = 0;
			}
			if ((dirtyFlags & 0x6040L) != 0) {
				ObservableField<Drawable> viewModelCustomBackground = viewModel != null ? viewModel.getCustomBackground() : null;
				updateRegistration(6, viewModelCustomBackground);
				customBackground = viewModelCustomBackground != null ? viewModelCustomBackground.get() : null;
			} else {
				customBackground = null;
			}
			if ((dirtyFlags & 0x6080L) != 0) {
				ObservableField<Drawable> viewModelPrice3Background = viewModel != null ? viewModel.getOption3Background() : null;
				updateRegistration(7, viewModelPrice3Background);
				price3Background = viewModelPrice3Background != null ? viewModelPrice3Background.get() : null;
			} else {
				price3Background = null;
			}
			if ((dirtyFlags & 0x6100L) != 0) {
				ObservableField<Drawable> viewModelPrice5Background = viewModel != null ? viewModel.getOption5Background() : null;
				updateRegistration(8, viewModelPrice5Background);
				price5Background = viewModelPrice5Background != null ? viewModelPrice5Background.get() : null;
			} else {
				price5Background = null;
			}
			if ((dirtyFlags & 0x6200L) != 0) {
				ObservableInt viewModelPrice3TextColor = viewModel != null ? viewModel.getPrice3TextColor() : null;
				updateRegistration(9, viewModelPrice3TextColor);
				price3TextColor = viewModelPrice3TextColor != null ? viewModelPrice3TextColor.get() : 0;
			} else {
				price3TextColor = 0;
			}
			// The mask includes 0x2 because the error visibility below needs priceValid whenever
			// customSelected changes.
			if ((dirtyFlags & 0x6402L) != 0) {
				ObservableBoolean viewModelPriceValid = viewModel != null ? viewModel.getPriceValid() : null;
				updateRegistration(10, viewModelPriceValid);
				priceValid = viewModelPriceValid != null ? viewModelPriceValid.get() : false;
				// Bit 0x8000 marks the invalid case, and it alone decides whether the block below
				// rereads customSelected.
				if (priceValid) {
					dirtyFlags |= 0x10000L;
				} else {
					dirtyFlags |= 0x8000L;
				}
				if ((dirtyFlags & 0x6400L) != 0) {
					dirtyFlags |= priceValid ? 0x40000L : 0x20000L;
				}
				if ((dirtyFlags & 0x6400L) != 0) {
					// For example, an invalid price gives alpha 0.3 with the button disabled. If
					// only 0x2 is dirty, alpha stays 0.0, but the button write below is skipped
					// because it needs 0x6400.
					confirmAlpha = priceValid ? 1.0f : 0.3f;
				} else {
					confirmAlpha = 0.0f;
				}
			} else {
				priceValid = false;
				confirmAlpha = 0.0f;
			}
			if ((dirtyFlags & 0x6800L) != 0) {
				ObservableField<Drawable> viewModelPrice1Background = viewModel != null ? viewModel.getOption1Background() : null;
				updateRegistration(11, viewModelPrice1Background);
				price1Background = viewModelPrice1Background != null ? viewModelPrice1Background.get() : null;
			} else {
				price1Background = null;
			}
		} else {
			priceValid = false;
			confirmAlpha = 0.0f;
			price1TextColor = 0;
			price1Background = null;
			price3Text = null;
			price1Text = null;
			price5Text = null;
			customBackground = null;
			customInputVisible = false;
			customTextColor = 0;
			priceInputText = null;
			description = null;
			viewModelCustomSelected = null;
			customSelected = false;
			price5TextColor = 0;
			price5Background = null;
			price3TextColor = 0;
			price3Background = null;
		}

		// The error text is hidden while the price is valid or the custom price is not selected
		boolean hideError;
		// Trace: price invalid and custom selected gives hideError false, so VISIBLE. Price
		// invalid and custom not selected gives hideError true, so INVISIBLE. Price valid leaves
		// 0x8000 unset, then hideError is forced true below, so INVISIBLE.
		if ((dirtyFlags & 0x8000L) != 0) {
			if (viewModel != null) {
				viewModelCustomSelected = viewModel.getCustomSelected();
			}
			// Re-registering slot 1 here keeps its listener on the same observable the block above
			// registered.
			updateRegistration(1, viewModelCustomSelected);
			if (viewModelCustomSelected != null) {
				customSelected = viewModelCustomSelected.get();
			}
			hideError = !customSelected;
		} else {
			hideError = false;
		}
		int errorVisibility;
		if ((dirtyFlags & 0x6402L) != 0) {
			if (priceValid) {
				hideError = true;
			}
			dirtyFlags |= hideError ? 0x100000L : 0x80000L;
			errorVisibility = hideError ? View.INVISIBLE : View.VISIBLE;
		} else {
			// When neither priceValid, customSelected nor a rebind is dirty, this VISIBLE value is
			// never written, because setVisibility below uses the same mask.
			errorVisibility = View.VISIBLE;
		}

		if ((dirtyFlags & 0x6400L) != 0) {
			this.confirmButton.setEnabled(priceValid);
			// setAlpha exists only from API 11, so older builds get the enabled state alone.
			if (getBuildSdkInt() >= 11) {
				this.confirmButton.setAlpha(confirmAlpha);
			}
		}
		// Only a full rebind through invalidateAll runs this setup. Setting a new view model or
		// presenter keeps the listeners and watcher already attached, and these read mViewModel
		// and mPresenter when they fire.
		if ((dirtyFlags & 0x4000L) != 0) {
			this.confirmButton.setOnClickListener(confirmListener);
			MyBindingAdapter.setBackgroundColor(this.confirmButton, ThemeBindingHelper.linkColor());
			MyBindingAdapter.setRoundRectBorderColor(this.confirmButton, ThemeBindingHelper.linkColor());
			this.customPriceButton.setOnClickListener(customPriceListener);
			MyBindingAdapterKt.setEnableThemeFilterBackground(this.priceInput, true);
			// priceInputAction is a field initialized before the constructor body, so it is
			// non-null when the first pass attaches it; each edit then calls its onChange.
			TextViewBindingAdapter.setTextWatcher(this.priceInput, null, null, null, priceInputAction);
			this.price1Button.setOnClickListener(price1Listener);
			this.price3Button.setOnClickListener(price3Listener);
			this.price5Button.setOnClickListener(price5Listener);
		}
		if ((dirtyFlags & 0x6040L) != 0) {
			ViewBindingAdapter.setBackground(this.customPriceButton, customBackground);
		}
		if ((dirtyFlags & 0x6008L) != 0) {
			this.customPriceButton.setTextColor(customTextColor);
		}
		// Description and the three preset labels share the 0x6000 mask, since none of them is
		// observable.
		if ((dirtyFlags & 0x6000L) != 0) {
			TextViewBindingAdapter.setText(this.descriptionText, description);
			TextViewBindingAdapter.setText(this.price1Button, price1Text);
			TextViewBindingAdapter.setText(this.price3Button, price3Text);
			TextViewBindingAdapter.setText(this.price5Button, price5Text);
		}
		if ((dirtyFlags & 0x6010L) != 0) {
			// Text the user types is pushed to the view model by priceInputAction, which sets bit
			// 0x10 and brings the same string back here on the next pass.
			TextViewBindingAdapter.setText(this.priceInput, priceInputText);
		}
		if ((dirtyFlags & 0x6004L) != 0) {
			// The price input and its label share one flag, so they always appear or disappear
			// together.
			MyBindingAdapter.goneUnless(this.priceInput, customInputVisible);
			MyBindingAdapter.goneUnless(this.customPriceLabel, customInputVisible);
		}
		// Both writes hit priceErrorText. The goneUnless call runs afterwards when 0x2 or a rebind
		// is dirty and custom is not selected, so it only turns the text GONE and otherwise keeps
		// the INVISIBLE/VISIBLE value set here.
		if ((dirtyFlags & 0x6402L) != 0) {
			this.priceErrorText.setVisibility(errorVisibility);
		}
		if ((dirtyFlags & 0x6002L) != 0 && !customSelected) {
			MyBindingAdapter.goneUnless(this.priceErrorText, customSelected);
		}
		// Each preset button's background and text color have separate bits, so a color change
		// does not reset its drawable, nor the reverse.
		if ((dirtyFlags & 0x6800L) != 0) {
			ViewBindingAdapter.setBackground(this.price1Button, price1Background);
		}
		if ((dirtyFlags & 0x6020L) != 0) {
			this.price1Button.setTextColor(price1TextColor);
		}
		if ((dirtyFlags & 0x6080L) != 0) {
			ViewBindingAdapter.setBackground(this.price3Button, price3Background);
		}
		if ((dirtyFlags & 0x6200L) != 0) {
			this.price3Button.setTextColor(price3TextColor);
		}
		if ((dirtyFlags & 0x6100L) != 0) {
			ViewBindingAdapter.setBackground(this.price5Button, price5Background);
		}
		if ((dirtyFlags & 0x6001L) != 0) {
			this.price5Button.setTextColor(price5TextColor);
		}
	}
	// Writes the edited price text back into the view model
	public InverseBindingListener priceInputAction = new InverseBindingListener() {

		@Override
		public void onChange() {
			// An edit made with no view model, or with a null priceInput field, is dropped and
			// stored nowhere.
			String priceInputText = TextViewBindingAdapter.getTextString(priceInput);
			BookBuyViewModel viewModel = mViewModel;
			if (viewModel != null) {
				ObservableField<String> viewModelPriceInput = viewModel.getPriceInput();
				if (viewModelPriceInput != null) {
					viewModelPriceInput.set(priceInputText);
				}
			}
		}

	}
	;
	// callback impls
	@Override
	public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
		// Presenter
		IFlexiblePricePresenter presenter = mPresenter;
		// ViewModel
		BookBuyViewModel viewModel = mViewModel;
		// Presenter != null
		boolean presenterJavaLangObjectNull = (presenter) != (null);

		// sourceId is the id given to each listener in the constructor, and with no presenter
		// every click is ignored. Preset and custom clicks pass the view model, which may be null,
		// together with the priceInput view. Confirm also needs a view model because it reads its
		// book.
		switch(sourceId) {
			case 1: {
				if(presenterJavaLangObjectNull) {
					presenter.onClickButtonPrice(viewModel, this.priceInput);
				}
				break;
			}
			case 2: {
				if(presenterJavaLangObjectNull) {
					presenter.onClickButtonPriceX3(viewModel, this.priceInput);
				}
				break;
			}
			case 3: {
				if(presenterJavaLangObjectNull) {
					presenter.onClickButtonPriceX5(viewModel, this.priceInput);
				}
				break;
			}
			case 4: {
				if(presenterJavaLangObjectNull) {
					presenter.onClickButtonPriceCustom(viewModel, this.priceInput);
				}
				break;
			}
			case 5: {
				if(presenterJavaLangObjectNull && viewModel != null) {
					presenter.onClickConfirmFlexiblePrice(viewModel.getBook());
				}
				break;
			}
		}
	}

	/**
	 * Bits 0x1 to 0x800 are observable slots 0 to 11, 0x1000 is the presenter, 0x2000 the view
	 * model and 0x4000 a full rebind. executeBindings adds higher bits only to its local copy. The
	 * -1 starting value is replaced by invalidateAll in the constructor.
	 */
	public long mDirtyFlags = -1L;

	/**
	 * mapBindings receives no included layouts and no views found by id alone.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds = null;
	
	/**
	 * Size of the bindings array; the three-argument constructor reads every index from 0 to 9.
	 */
	private static final int NUM_BINDINGS = 10;
}
