/*
 * Binds a titled horizontal RecyclerView section to a
 * StoreRecyclerViewHorizontalWithTitleAdapterItem and an AdapterItemRegistry. The setters and the
 * five observable handlers OR bits into dirtyFlags: 0x1 to 0x10 for the observables, 0x20 for the
 * registry, 0x40 for the item and 0x80 for full invalidation. Each setter or handler then requests
 * a rebind. executeBindings snapshots and clears the bits, re-reads only the affected values and
 * pushes them to the views. The remove and add labels route through onItemClick to the registry
 * with the current item.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.mainstore.adapteritem.StoreRecyclerViewHorizontalWithTitleAdapterItem;
import com.belroto.meb.view.BindableRecyclerViewAdapter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.ThemeBindingHelper;

public class StoreHorizontalRecyclerviewWithTitleBinding extends RecyclerBindingBase implements OnClickListener.ClickCallback {

	public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	public static final SparseIntArray VIEWS_WITH_IDS = null;
	public final LinearLayout containerLayout;
	public final LinearLayout titleLayout;
	public final TextView titleText;
	public final TextView removeText;
	public final TextView addText;
	public final View.OnClickListener removeClick;
	public final View.OnClickListener addClick;

	/**
	 * Starts with every bit set until the constructor's invalidateAll sets it to 0x80. Every later
	 * access happens inside synchronized(this).
	 */
	public long dirtyFlags = -1;

	public StoreHorizontalRecyclerviewWithTitleBinding(DataBindingComponent bindingComponent, View root) {
		// 6 views are mapped, and the other constructor reads indexes 0 to 5.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
	}

	public StoreHorizontalRecyclerviewWithTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 5 matches the observable slots 0 to 4 handled in onFieldChange. The RecyclerView at
		// index 5 is passed to the base class.
		super(bindingComponent, root, 5, (RecyclerView) bindings[5]);
		containerLayout = (LinearLayout) bindings[0];
		containerLayout.setTag(null);
		titleLayout = (LinearLayout) bindings[1];
		titleLayout.setTag(null);
		titleText = (TextView) bindings[2];
		titleText.setTag(null);
		removeText = (TextView) bindings[3];
		removeText.setTag(null);
		addText = (TextView) bindings[4];
		addText.setTag(null);
		recyclerView.setTag(null);
		setRootTag(root);

		// Source ids 1 and 2 select the remove and add branches of onItemClick.
		this.addClick = new OnClickListener(this, 2);
		this.removeClick = new OnClickListener(this, 1);
		// Called after all fields are assigned, so the first bind sees them.
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Uses the same ids as the notifyPropertyChanged calls in setRegistry and setItem. Unknown
		// ids return false, and a value of the wrong type throws ClassCastException.
		switch (variableId) {
			case 29: {
				setRegistry((AdapterItemRegistry) variable);
				return true;
			}
			case 56: {
				setItem((StoreRecyclerViewHorizontalWithTitleAdapterItem) variable);
				return true;
			}
		}
		return false;
	}

	@Override
	public void setRegistry(AdapterItemRegistry Registry) {
		this.registry = Registry;
		synchronized (this) {
			dirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(29);
		super.requestRebind();
	}

	@Override
	public void setItem(StoreRecyclerViewHorizontalWithTitleAdapterItem Item) {
		this.item = Item;
		synchronized (this) {
			dirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(56);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeEmptyStateVisibility((ObservableField<Integer>) observable, fieldId);
			case 1:
				return onChangeTitleLabelVisibility((ObservableField<Integer>) observable, fieldId);
			case 2:
				return onChangeHeaderVisibility((ObservableInt) observable, fieldId);
			case 3:
				return onChangeActionVisibility((ObservableInt) observable, fieldId);
			case 4:
				return onChangeTitleVisibility((ObservableInt) observable, fieldId);
		}
		return false;
	}
	public final boolean onChangeEmptyStateVisibility(ObservableField<Integer> EmptyStateVisibility, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeTitleLabelVisibility(ObservableField<Integer> TitleLabelVisibility, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeHeaderVisibility(ObservableInt HeaderVisibility, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeActionVisibility(ObservableInt ActionVisibility, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeTitleVisibility(ObservableInt TitleVisibility, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		// Snapshot-and-clear under the lock, so changes made during binding are kept for the next
		// pass.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final StoreRecyclerViewHorizontalWithTitleAdapterItem item = this.item;
		// A null ObservableInt leaves these at VISIBLE. A null ObservableField, or a null value
		// inside one, unboxes to 0, which is also View.VISIBLE.
		int itemTitleVisibilityGet = View.VISIBLE;
		int itemHeaderVisibilityGet = View.VISIBLE;
		String itemTitle = null;
		int itemActionVisibilityGet = View.VISIBLE;
		int itemEmptyStateVisibilityGet = View.VISIBLE;
		RecyclerView.OnScrollListener itemOnScrollListener = null;
		BindableRecyclerViewAdapter itemRecyclerViewAdapter = null;
		int itemTitleLabelVisibilityGet = View.VISIBLE;

		// 0xdf covers every bit except the registry's 0x20. For example, dirtyFlags 0x8 runs only
		// the 0xc8 branch, and 0x20 alone runs none.
		if ((dirtyFlags & 0xdfL) != 0) {
					if((dirtyFlags & 0xc1L) != 0) {
							ObservableField<Integer> itemEmptyStateVisibility = null;
							if (item != null) {
								// read item.emptyStateVisibility
								itemEmptyStateVisibility = item.getEmptyStateVisibility();
							}
							// Re-points slot 0 at this item's field. safeUnbox turns a null field
							// or a null Integer into 0, so both views stay visible.
							updateRegistration(0, itemEmptyStateVisibility);

								// read item.emptyStateVisibility.get()
								itemEmptyStateVisibilityGet = ViewDataBinding.safeUnbox( itemEmptyStateVisibility!= null ? itemEmptyStateVisibility.get() : null);
					}
					// Unlike the other branches, this one also requires a non-null item. With no
					// item, the title, adapter and scroll listener stay null and are passed on as
					// null.
					if((dirtyFlags & 0xc0L) != 0 && item != null) {
							// read item.title
							itemTitle = item.getTitle();
							// read item.recyclerViewAdapter
							itemRecyclerViewAdapter = item.getRecyclerViewAdapter();
							// The scroll listener is built from the bound RecyclerView itself.
							itemOnScrollListener = item.getOnScrollListener(recyclerView);
					}
					if((dirtyFlags & 0xc2L) != 0) {
							ObservableField<Integer> itemTitleLabelVisibility = null;
							if (item != null) {
								// read item.titleLabelVisibility
								itemTitleLabelVisibility = item.getTitleLabelVisibility();
							}
							updateRegistration(1, itemTitleLabelVisibility);

								// read item.titleLabelVisibility.get()
								itemTitleLabelVisibilityGet = ViewDataBinding.safeUnbox( itemTitleLabelVisibility!= null ? itemTitleLabelVisibility.get() : null);
					}
					if((dirtyFlags & 0xc4L) != 0) {
							ObservableInt itemHeaderVisibility = null;
							if (item != null) {
								// read item.headerVisibility
								itemHeaderVisibility = item.getHeaderVisibility();
							}
							updateRegistration(2, itemHeaderVisibility);
							// A null observable keeps the VISIBLE default rather than hiding the
							// view.
							if(itemHeaderVisibility != null) {
								// read item.headerVisibility.get()
								itemHeaderVisibilityGet = itemHeaderVisibility.get();
							}
					}
					if((dirtyFlags & 0xc8L) != 0) {
							ObservableInt itemActionVisibility = null;
							if (item != null) {
								// read item.actionVisibility
								itemActionVisibility = item.getActionVisibility();
							}
							updateRegistration(3, itemActionVisibility);
							if(itemActionVisibility != null) {
								// read item.actionVisibility.get()
								itemActionVisibilityGet = itemActionVisibility.get();
							}
					}
					if((dirtyFlags & 0xd0L) != 0) {
							ObservableInt itemTitleVisibility = null;
							if (item != null) {
								// read item.titleVisibility
								itemTitleVisibility = item.getTitleVisibility();
							}
							updateRegistration(4, itemTitleVisibility);
							if(itemTitleVisibility != null) {
								// read item.titleVisibility.get()
								itemTitleVisibilityGet = itemTitleVisibility.get();
							}
					}
		}

		// One empty-state value controls both the outer container and the list.
		if((dirtyFlags & 0xc1L) != 0) {
				this.containerLayout.setVisibility(itemEmptyStateVisibilityGet);
				this.recyclerView.setVisibility(itemEmptyStateVisibilityGet);
		}
		if((dirtyFlags & 0xc2L) != 0) {
				this.titleLayout.setVisibility(itemTitleLabelVisibilityGet);
		}
		// titleText follows titleVisibility, while titleLayout above follows titleLabelVisibility.
		if ((dirtyFlags & 0xd0L) != 0) {
			this.titleText.setVisibility(itemTitleVisibilityGet);
		}
		if ((dirtyFlags & 0xc0L) != 0) {
			TextViewBindingAdapter.setText(this.titleText, itemTitle);
			MyBindingAdapter.setRecyclerViewAdapter(this.recyclerView, itemRecyclerViewAdapter);
			MyBindingAdapter.setRecyclerviewOnScrollListener(this.recyclerView, itemOnScrollListener);
		}
		// Link colour and listeners are set only on full invalidation, so linkColor is read again
		// only after invalidateAll.
		if ((dirtyFlags & 0x80L) != 0) {
			this.removeText.setTextColor(ThemeBindingHelper.linkColor());
			this.removeText.setOnClickListener(this.removeClick);
			this.addText.setTextColor(ThemeBindingHelper.linkColor());
			this.addText.setOnClickListener(this.addClick);
		}
		if ((dirtyFlags & 0xc4L) != 0) {
			// removeText follows headerVisibility, and addText below follows actionVisibility.
			this.removeText.setVisibility(itemHeaderVisibilityGet);
		}
		if ((dirtyFlags & 0xc8L) != 0) {
			this.addText.setVisibility(itemActionVisibilityGet);
		}
	}



	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs; 0x80 is in every mask, so all views refresh.
			dirtyFlags = 0x80L;
		}
		requestRebind();
	}

	@Override
	public final void onItemClick(int sourceId, View callbackArg_0) {
		// item
		final StoreRecyclerViewHorizontalWithTitleAdapterItem item = this.item;
		// registry != null
		final boolean registryBoolean = registry != null;
		// registry
		final AdapterItemRegistry registry = this.registry;





		switch(sourceId) {
			case 1: {




					if(registryBoolean) {



							// registry.removeItem(item)
							registry.removeItem(item);
					}
				break;
			}
			case 2: {




					if(registryBoolean) {



							// registry.addItem(item)
							registry.addItem(item);
					}
				break;
			}
		}
	}
}
