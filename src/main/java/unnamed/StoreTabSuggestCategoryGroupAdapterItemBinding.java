/*
 * Binds one SuggestCategoryGroupItem and its presenter to five views found by mapBindings, and
 * rebinds all of them from a single dirty bit. setVariable stores the model or the presenter, sets
 * that bit and requests a rebind. executeBindings clears the flag, then pushes size, title and
 * three cover URLs into the views through MyBindingAdapter. A tap goes from the card to mCallback,
 * built with this object and source id 1, and ends in onItemClick, which hands the current model
 * to the presenter.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreSuggestCategoryGroupPresenter;
import com.belroto.meb.view.MyBindingAdapter;

/**
 * Binding for layout/store_tab_suggest_category_group_adapter_item.xml: a card of the store's
 * carousel (Top paid, Hall of fame, Recommend) with its title and the covers of its first three
 * books, at the item's size; a tap opens its list.
 */
public class StoreTabSuggestCategoryGroupAdapterItemBinding extends ViewDataBinding implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout cardLayout;
    public final TextView titleView;
    public final ImageView firstCover;
    public final ImageView secondCover;
    public final ImageView thirdCover;
    public final View.OnClickListener mCallback;
    public SuggestCategoryGroupItem viewModel;
    public IStoreSuggestCategoryGroupPresenter presenter;
    /**
     * Starts with every bit set, so the binding counts as pending until its first bind;
     * invalidateAll then narrows it to the single bit 1.
     */
    public long mDirtyFlags = -1L;

    public StoreTabSuggestCategoryGroupAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 is the card, 1 the title and 2 to 4 the covers, as the next
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public StoreTabSuggestCategoryGroupAdapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.cardLayout = (LinearLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.firstCover = (ImageView) bindings[2];
        this.firstCover.setTag(null);
        this.secondCover = (ImageView) bindings[3];
        this.secondCover.setTag(null);
        this.thirdCover = (ImageView) bindings[4];
        this.thirdCover.setTag(null);
        setRootTag(root);
        mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 56 sets the model and 29 the presenter. A model of the wrong type throws
        // ClassCastException, while a presenter of the wrong type becomes null. Other ids return
        // false and mark nothing dirty.
        if (56 == variableId) {
            viewModel = (SuggestCategoryGroupItem) variable;
        } else if (29 == variableId) {
            presenter = variable instanceof IStoreSuggestCategoryGroupPresenter ? (IStoreSuggestCategoryGroupPresenter) variable : null;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        SuggestCategoryGroupItem item = viewModel;
        // Size is applied only when there is a model; with none, the card keeps its last size
        // while its title and covers are cleared.
        if (item != null) {
            MyBindingAdapter.setLayoutWidth(cardLayout, item.getItemWidth());
            MyBindingAdapter.setLayoutHeight(cardLayout, item.getItemHeight());
        }
        titleView.setText(item != null ? item.getTitle() : null);
        MyBindingAdapter.setImageUrl(firstCover, item != null ? item.getThumbnailUrlBook1() : null);
        MyBindingAdapter.setImageUrl(secondCover, item != null ? item.getThumbnailUrlBook2() : null);
        MyBindingAdapter.setImageUrl(thirdCover, item != null ? item.getThumbnailUrlBook3() : null);
        cardLayout.setOnClickListener(mCallback);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Both fields are read at tap time, so the latest values are used, and a tap before both
        // are set does nothing.
        if (presenter != null && viewModel != null) {
            presenter.onClickSuggestCategoryItemCell(viewModel);
        }
    }
}
