/*
 * Binds the advanced-search content-type screen: two labels and a round button get fixed strings
 * and the theme link colour, a RecyclerView gets whatever adapter the view model's observable
 * field holds, and back and search taps go to the presenter. Setters and the observable listener
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits in one synchronized step and touches only the views whose bits are set. The presenter is
 * read only when a tap arrives, so replacing it redraws nothing.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.search.selectcontenttype.IAdvanceSearchSelectContentTypePresenter;
import com.belroto.meb.view.BindableRecyclerViewAdapter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

public class AdvanceSearchTypeBinding extends AdvanceSearchSelectContentTypeBinding implements OnClickListener.ClickCallback {

	public final TextView backLabel;
	public final TextView contentTypeLabel;
	public final RoundRectButton searchButton;

	/**
	 * Listeners
	 */
	public final android.view.View.OnClickListener searchClickListener;
	public final android.view.View.OnClickListener backClickListener;

	public AdvanceSearchTypeBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
			mapBindings(bindingComponent, root, NUM_BINDINGS, sIncludes, sViewsWithIds));
	}
	public AdvanceSearchTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the number of observable slots this binding watches, matching the single
		// registration id 0 used for the adapter field; watching another field means raising it.
		super(bindingComponent, root, 1
			, (androidx.recyclerview.widget.RecyclerView) bindings[3]
			, (android.widget.LinearLayout) bindings[0]
			);
		this.backLabel = (android.widget.TextView) bindings[1];
		this.backLabel.setTag(null);
		this.contentTypeLabel = (android.widget.TextView) bindings[2];
		this.contentTypeLabel.setTag(null);
		this.searchButton = (com.belroto.meb.view.RoundRectButton) bindings[4];
		this.searchButton.setTag(null);
		this.contentTypeList.setTag(null);
		this.rootLayout.setTag(null);
		setRootTag(root);
		// listeners
		this.searchClickListener = new OnClickListener(this, 2);
		this.backClickListener = new OnClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Replaces rather than ORs, and bit 0x8 alone is enough: it drives the one-time
				// block (mask 0x8) and the adapter block (mask 0xd = 0x1 | 0x4 | 0x8).
				mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (29 == variableId) {
			setPresenter((com.belroto.meb.search.selectcontenttype.IAdvanceSearchSelectContentTypePresenter) variable);
		}
		else if (56 == variableId) {
			setViewModel((AdvanceSearchTabState) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setPresenter(IAdvanceSearchSelectContentTypePresenter Presenter) {
		this.mPresenter = Presenter;
		synchronized(this) {
			// Bit 0x2 is in no mask in executeBindings, so a new presenter only causes a pass that
			// changes no view; the presenter is read at tap time instead.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(29);
		super.requestRebind();
	}

	@Override
	public void setViewModel(AdvanceSearchTabState ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			// Bit 0x4 is part of mask 0xd, so a new view model makes the next pass re-read and
			// re-register its adapter field.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(56);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeAdapter((ObservableField<BindableRecyclerViewAdapter>) object, fieldId);
		}
		return false;
	}
	public final boolean onChangeAdapter(ObservableField<BindableRecyclerViewAdapter> AdapterAdapter, int fieldId) {
		// Only fieldId 0, a change of the whole observable value, marks the adapter dirty;
		// returning false for other ids tells the caller no rebind is needed.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copying then zeroing under the lock means a change arriving during this pass sets
			// fresh bits and gets its own pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		BindableRecyclerViewAdapter contentTypeListAdapter = null;
		AdvanceSearchTabState viewModel = mViewModel;

		if ((dirtyFlags & 0xdL) != 0) {
			ObservableField<BindableRecyclerViewAdapter> viewModelContentTypeListAdapter = null;
			if (viewModel != null) {
				viewModelContentTypeListAdapter = viewModel.getAdapter();
			}
			// Runs even with null, so a replaced or cleared view model stops the old field from
			// marking this binding dirty.
			updateRegistration(0, viewModelContentTypeListAdapter);
			if (viewModelContentTypeListAdapter != null) {
				// A null view model or field leaves the adapter null, and that null is still
				// handed to setRecyclerViewAdapter below.
				contentTypeListAdapter = viewModelContentTypeListAdapter.get();
			}
		}
		// Strings, colours and click listeners depend on no variable, so they are applied only on
		// a full invalidation such as the constructor's.
		if ((dirtyFlags & 0x8L) != 0) {
			this.backLabel.setOnClickListener(backClickListener);
			TextViewBindingAdapter.setText(this.backLabel, StringResources.getString(R.string.search_advance_action_back));
			this.backLabel.setTextColor(ThemeBindingHelper.linkColor());
			TextViewBindingAdapter.setText(this.contentTypeLabel, StringResources.getString(R.string.search_advance_content_type));
			this.searchButton.setOnClickListener(searchClickListener);
			TextViewBindingAdapter.setText(this.searchButton, StringResources.getString(R.string.search_advance_button_text));
			MyBindingAdapter.setBackgroundColor(this.searchButton, ThemeBindingHelper.linkColor());
			MyBindingAdapter.setRoundRectBorderColor(this.searchButton, ThemeBindingHelper.linkColor());
		}
		if ((dirtyFlags & 0xdL) != 0) {
			MyBindingAdapter.setRecyclerViewAdapter(this.contentTypeList, contentTypeListAdapter);
		}
	}
	// callback impls
	@Override
	public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
		// Presenter
		IAdvanceSearchSelectContentTypePresenter presenter = mPresenter;
		// ViewModel
		AdvanceSearchTabState viewModel = mViewModel;
		// Presenter != null
		boolean presenterJavaLangObjectNull = false;

		// With no presenter a tap is dropped; the view model, which may be null, is passed on
		// unchecked.
		presenterJavaLangObjectNull = (presenter) != (null);

		switch(sourceId) {
			case 1: {
				if(presenterJavaLangObjectNull) {
					presenter.onClickBack(viewModel);
				}
				break;
			}
			case 2: {
				if(presenterJavaLangObjectNull) {
					presenter.onClickSearchButton(viewModel);
				}
				break;
			}
		}
	}

	public long mDirtyFlags = -1L;

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds = null;
	
	private static final int NUM_BINDINGS = 5;
}
