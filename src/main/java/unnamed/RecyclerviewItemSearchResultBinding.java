/*
 * Binds one search-result card to a BookItem and a StoreSearchResultPresenter, keeping the card's
 * texts, images, button enablement and visibilities in step with the item. The setters and the
 * seven ObservableBoolean handlers only OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates just the views
 * whose bits are set. Bits 0x1 to 0x40 track the observed booleans, 0x80 the presenter, 0x100 the
 * item, and 0x200 a full invalidation that also installs the click listeners. Each listener
 * carries a source id that onItemClick maps to a presenter call on the current item.
 */
package unnamed;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.search.StoreSearchResultPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.RoundRectButton;

public class RecyclerviewItemSearchResultBinding extends RecyclerviewItemSearchResultBindingBase implements OnClickListener.ClickCallback {

	public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	public static final SparseIntArray VIEWS_WITH_IDS = null;
	public final RoundRectButton freeButton;
	public final RoundRectButton openButton;
	public final RoundRectButton restoreButton;
	public final ProgressBar progressBar;
	public final ImageView coverImage;
	public final ImageView badgeImage;
	public final TextView titleText;
	public final TextView authorText;
	public final ImageView iconImage;
	public final TextView subtitleText;
	public final RoundRectButton buyButton;
	public final RelativeLayout bookLayout;
	public final View.OnClickListener openClick;
	public final CardView cardView;
	public final View.OnClickListener buyClick;
	public final View.OnClickListener restoreClick;
	public final View.OnClickListener freeClick;
	public final View.OnClickListener bookClick;

	/**
	 * Starts with every bit set, but the constructor's invalidateAll call overwrites it with
	 * 0x200. Every later read and write happens inside synchronized(this).
	 */
	public long dirtyFlags = -1;

	public RecyclerviewItemSearchResultBinding(DataBindingComponent bindingComponent, View root) {
		// 14 is the number of views mapBindings collects, and the other constructor reads indexes
		// 0 through 13.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
	}

	public RecyclerviewItemSearchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 7 matches the observable slots 0 to 6 that executeBindings registers and onFieldChange
		// dispatches. The ImageView at index 13 is handed to the base class.
		super(bindingComponent, root, 7, (ImageView) bindings[13]);
		cardView = (CardView) bindings[0];
		// mapBindings finds views by their tags, so each view's tag is reset to null once the view
		// is captured.
		cardView.setTag(null);
		bookLayout = (RelativeLayout) bindings[1];
		bookLayout.setTag(null);
		freeButton = (RoundRectButton) bindings[10];
		freeButton.setTag(null);
		openButton = (RoundRectButton) bindings[11];
		openButton.setTag(null);
		restoreButton = (RoundRectButton) bindings[12];
		restoreButton.setTag(null);
		progressBar = (ProgressBar) bindings[2];
		progressBar.setTag(null);
		coverImage = (ImageView) bindings[3];
		coverImage.setTag(null);
		badgeImage = (ImageView) bindings[4];
		badgeImage.setTag(null);
		titleText = (TextView) bindings[5];
		titleText.setTag(null);
		authorText = (TextView) bindings[6];
		authorText.setTag(null);
		iconImage = (ImageView) bindings[7];
		iconImage.setTag(null);
		subtitleText = (TextView) bindings[8];
		subtitleText.setTag(null);
		buyButton = (RoundRectButton) bindings[9];
		buyButton.setTag(null);
		coverView.setTag(null);
		setRootTag(root);

		// The second argument is the source id that onItemClick switches on: 1 bookLayout, 2
		// buyButton, 3 freeButton, 4 openButton and 5 restoreButton, as wired in executeBindings.
		this.openClick = new OnClickListener(this, 4);
		this.buyClick = new OnClickListener(this, 2);
		this.restoreClick = new OnClickListener(this, 5);
		this.freeClick = new OnClickListener(this, 3);
		this.bookClick = new OnClickListener(this, 1);
		// Runs last so that every final field is assigned before the first rebind is requested.
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns false for any id this layout does not bind, so the caller can tell the variable
		// went unused. A value of the wrong type throws ClassCastException.
		switch (variableId) {
			case 29: {
				setPresenter((StoreSearchResultPresenter) variable);
				return true;
			}
			case 56: {
				setBookItem((BookItem) variable);
				return true;
			}
		}
		return false;
	}

	/**
	 * Only click handling reads the presenter, so bit 0x80 lies outside every mask executeBindings
	 * tests and no view is refreshed. onItemClick picks up the new value on the next click.
	 */
	public void setPresenter(StoreSearchResultPresenter Presenter) {
		this.presenter = Presenter;
		synchronized (this) {
			dirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(29);
		super.requestRebind();
	}

	/**
	 * Bit 0x100 is part of every item mask in executeBindings, so a new item re-reads all its
	 * values and re-registers all seven observables against the new item.
	 */
	public void setBookItem(BookItem BookItem) {
		this.bookItem = BookItem;
		synchronized (this) {
			dirtyFlags |= 0x100L;
		}
		notifyPropertyChanged(56);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
		// localFieldId is the slot that was passed to updateRegistration. The handler for slot n
		// sets dirty bit 1 << n; for example, slot 4 (restoreVisible) sets 0x10. Returning true
		// reports a relevant change.
		switch (localFieldId) {
			case 0:
				return onChangeDisabled((ObservableBoolean) observable, fieldId);
			case 1:
				return onChangeFreeVisible((ObservableBoolean) observable, fieldId);
			case 2:
				return onChangeBuyVisible((ObservableBoolean) observable, fieldId);
			case 3:
				return onChangeBadgeVisible((ObservableBoolean) observable, fieldId);
			case 4:
				return onChangeRestoreVisible((ObservableBoolean) observable, fieldId);
			case 5:
				return onChangeOpenVisible((ObservableBoolean) observable, fieldId);
			case 6:
				return onChangeProgressVisible((ObservableBoolean) observable, fieldId);
		}
		return false;
	}
	public final boolean onChangeDisabled(ObservableBoolean Disabled, int fieldId) {
		// ObservableBoolean reports value changes with field id 0. Any other id is ignored and
		// leaves dirtyFlags unchanged.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeFreeVisible(ObservableBoolean FreeVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeBuyVisible(ObservableBoolean BuyVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeBadgeVisible(ObservableBoolean BadgeVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeRestoreVisible(ObservableBoolean RestoreVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeOpenVisible(ObservableBoolean OpenVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeProgressVisible(ObservableBoolean ProgressVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		// Takes and clears the flags under the lock, so a change that arrives mid-binding sets
		// fresh bits for the next pass instead of being wiped.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final BookItem bookItem = this.bookItem;
		String bookItemBuyText = null;
		String bookItemSubtitle = null;
		String bookItemPrice = null;
		Drawable bookItemIcon = null;
		String bookItemTitle = null;
		Drawable bookItemCover = null;
		boolean bookItemEnabled = false;
		// These defaults reach a view only when that view's branch below runs. If bookItem is
		// null, every observable reads as absent, so the buttons end up enabled and every
		// observable-driven view, plus coverView, ends up GONE.
		int bookItemFreeVisibility = View.VISIBLE;
		int bookItemBuyVisibility = View.VISIBLE;
		int bookItemBadgeVisibility = View.VISIBLE;
		int bookItemRestoreVisibility = View.VISIBLE;
		int bookItemOpenVisibility = View.VISIBLE;
		int bookItemProgressVisibility = View.VISIBLE;
		int bookItemCoverVisibility = View.VISIBLE;

		// 0x37f is the union of every item-dependent mask, so a change to the presenter alone
		// (0x80) skips all reads. For example, dirtyFlags 0x4 enters here and runs only the 0x304
		// branch.
		if ((dirtyFlags & 0x37fL) != 0) {
			if ((dirtyFlags & 0x301L) != 0) {
				ObservableBoolean bookItemDisabled = null;
				if (bookItem != null) {
					// read bookItem.disabled
					bookItemDisabled = bookItem.isDisabled();
				}
				// Points slot 0 at the current item's observable and drops the old one, so later
				// set calls on it reach onChangeDisabled. A null value leaves the slot unobserved.
				updateRegistration(0, bookItemDisabled);
				// read !bookItem.disabled.get()
				bookItemEnabled = !(bookItemDisabled != null ? bookItemDisabled.get() : false);
			}
			if ((dirtyFlags & 0x302L) != 0) {
				ObservableBoolean bookItemFreeVisible = null;
				if (bookItem != null) {
					// read bookItem.freeVisible
					bookItemFreeVisible = bookItem.getFreeVisible();
				}
				updateRegistration(1, bookItemFreeVisible);
				boolean bookItemFreeVisibleGet = false;
				if (bookItemFreeVisible != null) {
					bookItemFreeVisibleGet = bookItemFreeVisible.get();
				}
				dirtyFlags |= bookItemFreeVisibleGet ? 0x200000L : 0x100000L;
				bookItemFreeVisibility = bookItemFreeVisibleGet ? View.VISIBLE : View.GONE;
			}
			// These getters return plain values rather than observables, so they refresh only when
			// the item is replaced or everything is invalidated. isNeedUpdate decides whether
			// coverView is shown.
			if ((dirtyFlags & 0x300L) != 0) {
				boolean bookItemIsNeedUpdate = false;
				if (bookItem != null) {
					// read bookItem.subtitle
					bookItemSubtitle = bookItem.getSubtitle();
					// read bookItem.buy
					bookItemBuyText = bookItem.getBuyText();
					// read bookItem.price
					bookItemPrice = bookItem.getPrice();
					// read bookItem.icon
					bookItemIcon = bookItem.getIcon();
					// read bookItem.isNeedUpdate
					bookItemIsNeedUpdate = bookItem.isNeedUpdate();
					// read bookItem.title
					bookItemTitle = bookItem.getTitle();
					// read bookItem.cover
					bookItemCover = bookItem.getCover();
				}
				dirtyFlags |= bookItemIsNeedUpdate ? 0x800000L : 0x400000L;
				bookItemCoverVisibility = bookItemIsNeedUpdate ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x304L) != 0) {
				ObservableBoolean bookItemBuyVisible = null;
				if (bookItem != null) {
					// read bookItem.buyVisible
					bookItemBuyVisible = bookItem.getBuyVisible();
				}
				updateRegistration(2, bookItemBuyVisible);
				boolean bookItemBuyVisibleGet = false;
				if (bookItemBuyVisible != null) {
					bookItemBuyVisibleGet = bookItemBuyVisible.get();
				}
				dirtyFlags |= bookItemBuyVisibleGet ? 0x20000L : 0x10000L;
				bookItemBuyVisibility = bookItemBuyVisibleGet ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x308L) != 0) {
				ObservableBoolean bookItemBadgeVisible = null;
				if (bookItem != null) {
					// read bookItem.badgeVisible
					bookItemBadgeVisible = bookItem.getBadgeVisible();
				}
				updateRegistration(3, bookItemBadgeVisible);
				boolean bookItemBadgeVisibleGet = false;
				if (bookItemBadgeVisible != null) {
					bookItemBadgeVisibleGet = bookItemBadgeVisible.get();
				}
				dirtyFlags |= bookItemBadgeVisibleGet ? 0x80000L : 0x40000L;
				bookItemBadgeVisibility = bookItemBadgeVisibleGet ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x310L) != 0) {
				ObservableBoolean bookItemRestoreVisible = null;
				if (bookItem != null) {
					// read bookItem.restoreVisible
					bookItemRestoreVisible = bookItem.getRestoreVisible();
				}
				updateRegistration(4, bookItemRestoreVisible);
				boolean bookItemRestoreVisibleGet = false;
				if (bookItemRestoreVisible != null) {
					bookItemRestoreVisibleGet = bookItemRestoreVisible.get();
				}
				dirtyFlags |= bookItemRestoreVisibleGet ? 0x8000L : 0x4000L;
				bookItemRestoreVisibility = bookItemRestoreVisibleGet ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x320L) != 0) {
				ObservableBoolean bookItemOpenVisible = null;
				if (bookItem != null) {
					// read bookItem.openVisible
					bookItemOpenVisible = bookItem.getOpenVisible();
				}
				updateRegistration(5, bookItemOpenVisible);
				boolean bookItemOpenVisibleGet = false;
				if (bookItemOpenVisible != null) {
					bookItemOpenVisibleGet = bookItemOpenVisible.get();
				}
				dirtyFlags |= bookItemOpenVisibleGet ? 0x2000L : 0x1000L;
				bookItemOpenVisibility = bookItemOpenVisibleGet ? View.VISIBLE : View.GONE;
			}
			// Same pattern as the branches above, written as a single conditional read; slot 6
			// feeds onChangeProgressVisible.
			if ((dirtyFlags & 0x340L) != 0) {
				// read bookItem.progressVisible
				ObservableBoolean bookItemProgressVisible = bookItem != null ? bookItem.isProgressVisible() : null;
				updateRegistration(6, bookItemProgressVisible);
				boolean bookItemProgressVisibleGet = false;
				if (bookItemProgressVisible != null) {
					bookItemProgressVisibleGet = bookItemProgressVisible.get();
				}
				dirtyFlags |= bookItemProgressVisibleGet ? 0x800L : 0x400L;
				bookItemProgressVisibility = bookItemProgressVisibleGet ? View.VISIBLE : View.GONE;
			}
		}

		// The listeners are final and read the presenter and item at click time, so they need
		// installing only on a full invalidation.
		if ((dirtyFlags & 0x200L) != 0) {
			this.bookLayout.setOnClickListener(this.bookClick);
			this.freeButton.setOnClickListener(this.freeClick);
			this.openButton.setOnClickListener(this.openClick);
			this.restoreButton.setOnClickListener(this.restoreClick);
			this.buyButton.setOnClickListener(this.buyClick);
		}
		// One disabled flag drives all four buttons together; a missing flag counts as not
		// disabled.
		if((dirtyFlags & 0x301L) != 0) {
			this.freeButton.setEnabled(bookItemEnabled);
			this.openButton.setEnabled(bookItemEnabled);
			this.restoreButton.setEnabled(bookItemEnabled);
			this.buyButton.setEnabled(bookItemEnabled);
		}
		// freeButton and buyButton both show the buy text, and authorText shows the price.
		if ((dirtyFlags & 0x300L) != 0) {
			TextViewBindingAdapter.setText(this.freeButton, bookItemBuyText);
			// Receives the whole item, null included, rather than one of the values read above.
			MyBindingAdapter.bookCoverImageUrl(this.coverImage, bookItem);
			TextViewBindingAdapter.setText(this.titleText, bookItemTitle);
			TextViewBindingAdapter.setText(this.authorText, bookItemPrice);
			ImageViewBindingAdapter.setImageDrawable(this.iconImage, bookItemIcon);
			TextViewBindingAdapter.setText(this.subtitleText, bookItemSubtitle);
			TextViewBindingAdapter.setText(this.buyButton, bookItemBuyText);
			ImageViewBindingAdapter.setImageDrawable(this.coverView, bookItemCover);
			this.coverView.setVisibility(bookItemCoverVisibility);
		}
		// Each visibility is applied only when its own bit, the item bit or the full-invalidation
		// bit is set, mirroring the branch that computed it.
		if ((dirtyFlags & 0x302L) != 0) {
			this.freeButton.setVisibility(bookItemFreeVisibility);
		}
		if ((dirtyFlags & 0x320L) != 0) {
			this.openButton.setVisibility(bookItemOpenVisibility);
		}
		if ((dirtyFlags & 0x310L) != 0) {
			this.restoreButton.setVisibility(bookItemRestoreVisibility);
		}
		if ((dirtyFlags & 0x340L) != 0) {
			this.progressBar.setVisibility(bookItemProgressVisibility);
		}
		if ((dirtyFlags & 0x308L) != 0) {
			this.badgeImage.setVisibility(bookItemBadgeVisibility);
		}
		if ((dirtyFlags & 0x304L) != 0) {
			this.buyButton.setVisibility(bookItemBuyVisibility);
		}
	}


	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any leftover bit, including the presenter-only 0x80, counts as pending until
			// executeBindings clears it.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs: 0x200 alone is enough, because every mask in
			// executeBindings includes it.
			dirtyFlags = 0x200L;
		}
		requestRebind();
	}

	@Override
	public final void onItemClick(int sourceId, View callbackArg_0) {
		// presenter
		final StoreSearchResultPresenter presenter = this.presenter;
		// presenter != null
		final boolean presenterBoolean = presenter != null;
		// bookItem
		final BookItem bookItem = this.bookItem;





		switch(sourceId) {
			case 1: {




					if(presenterBoolean) {



							// presenter.onClickBook(bookItem)
							presenter.onClickBook(bookItem);
					}
				break;
			}
			case 2: {




					if(presenterBoolean) {



							// presenter.onClickBuy(bookItem)
							presenter.onClickBuy(bookItem);
					}
				break;
			}
			case 3: {




					if(presenterBoolean) {



							// presenter.onClickFree(bookItem)
							presenter.onClickFree(bookItem);
					}
				break;
			}
			// The open call is the only one with an extra argument, and that argument is always
			// false here.
			case 4: {




					if(presenterBoolean) {



							// presenter.onClickOpen(bookItem, false)
							presenter.onClickOpen(bookItem, false);
					}
				break;
			}
			case 5: {




					if(presenterBoolean) {



							// presenter.onClickRestore(bookItem)
							presenter.onClickRestore(bookItem);
					}
				break;
			}
		}
	}
}
