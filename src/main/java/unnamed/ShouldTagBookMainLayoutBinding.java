package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.myreview.tag.presenter.IShouldTagBookRecyclerViewPresenter;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Binds an item and a mPresenter to a tag-book layout; the author text acts as a themed link that
 * opens the full list and hides when the item is empty.
 */
public class ShouldTagBookMainLayoutBinding extends TagBookBinding implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views listed here get fixed indexes in the bindings array; indexes 0 and 1 come from
        // tagged views in the layout.
        sViewsWithIds.put(R.id.shouldTagLabel, 2);
        sViewsWithIds.put(R.id.should_tag_recyclerview, 3);
        sViewsWithIds.put(R.id.should_tag_not_found_cell, 4);
        sViewsWithIds.put(com.belroto.set.R.id.not_found_title, 5);
    }
    public final ConstraintLayout mboundView0;
    public final View.OnClickListener mCallback1;

    public ShouldTagBookMainLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Six views in total, indexes 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ShouldTagBookMainLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for item.empty and 1 for the item itself.
        super(bindingComponent, root, 2
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (CardView) bindings[4]
            , (RecyclerView) bindings[3]
            );
        this.authorText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A single listener created once and reused; id 1 is passed back as sourceId on click.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit; it is in both the 0x8 and 0xb masks so the first
                // pass sets colour, listener and visibility.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 29 is the id of the mPresenter variable, 56 the id of the item variable
        if (29 == variableId) {
            setPresenter((IShouldTagBookRecyclerViewPresenter) variable);
        }
        else if (56 == variableId) {
            // Item is set under id 56 here; the id is local to this binding's variable table.
            setItem((TagItemListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(IShouldTagBookRecyclerViewPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No expression reads the mPresenter, so this bit triggers no view update; the click
            // callback reads the field at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(TagItemListViewModel Item) {
        // Registers the item itself so a whole-object change (field id 0) marks bit 0x2 and
        // re-reads item.empty.
        updateRegistration(1, Item);
        this.mViewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemEmpty((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItem((TagItemListViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItemEmpty(ObservableBoolean ItemEmpty, int fieldId) {
        // 0 means any property of the observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItem(TagItemListViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean itemEmpty = null;
        boolean itemEmpty1 = false;
        TagItemListViewModel item = this.mViewModel;
        int itemEmptyViewGONEViewVISIBLE = View.VISIBLE;

        // 0xb is item.empty, item and invalidate-all; the mPresenter bit 0x4 is excluded.
        if ((dirtyFlags & 0xbL) != 0) {



                if (item != null) {
                    // read item.empty
                    itemEmpty = item.isEmptyItem();
                }
                // Moves the watch from any previous ObservableBoolean to the current one, or
                // clears it when null.
                updateRegistration(0, itemEmpty);


                if (itemEmpty != null) {
                    // read item.empty.get()
                    itemEmpty1 = itemEmpty.get();
                }
            if((dirtyFlags & 0xbL) != 0) {
                // Bits 0x20 and 0x10 only record which branch was taken; nothing later reads them.
                if(itemEmpty1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read item.empty ? View.GONE : View.VISIBLE
                itemEmptyViewGONEViewVISIBLE = ((itemEmpty1) ? (View.GONE) : (View.VISIBLE));
        }
        // Colour and listener do not depend on any variable, so they are applied only on a full
        // invalidate.
        if ((dirtyFlags & 0x8L) != 0) {

            this.authorText.setTextColor(ThemeBindingHelper.linkColor());
            this.authorText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.authorText.setVisibility(itemEmptyViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // mPresenter != null
        boolean presenterJavaLangObjectNull = false;
        // mPresenter
        IShouldTagBookRecyclerViewPresenter mPresenter = this.mPresenter;



        // Reads the mPresenter once into a local so a concurrent setPresenter cannot null it
        // between check and call; a click with no mPresenter does nothing.
        presenterJavaLangObjectNull = (mPresenter) != (null);
        if (presenterJavaLangObjectNull) {



            mPresenter.onClickSeeAll();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.empty
        flag 1 (0x2L): item
        flag 2 (0x4L): mPresenter
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): item.empty ? View.GONE : View.VISIBLE
        flag 5 (0x20L): item.empty ? View.GONE : View.VISIBLE
    flag mapping end*/
}
