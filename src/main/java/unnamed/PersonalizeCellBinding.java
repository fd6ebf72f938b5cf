/*
 * Binds a personalize cell: the item's title, thumbnail URL, theme filter flag, linked state and
 * two drawables fill the text, thumbnail and toggle button. Clicks on the cell layout and checked
 * changes on the toggle go to the presenter along with the toggle, thumbnail and item. Setters OR
 * bits into mDirtyFlags and request a rebind; executeBindings takes and clears them and updates
 * the views whose bits are set. Bits: 1 presenter, 2 item, 4 full refresh.
 */
package unnamed;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.mainstore.adapteritem.presenter.IPersonalizeDialogPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.ThemeBindingHelper;

public class PersonalizeCellBinding extends PersonalizeCellBindingBase implements OnCheckedChangeCallback.Listener, OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final CompoundButton.OnCheckedChangeListener mboundView3CheckedAttrChanged;
    public final CardView cardView;
    public final View.OnClickListener mCallback1;
    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 4.
     */
    public long mDirtyFlags = -1L;

    public PersonalizeCellBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings({"unchecked", "UnusedAssignment"})
    public PersonalizeCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, since nothing here is watched for changes, which is why
        // onFieldChange returns false. The bindings array is ordered card view, cell layout,
        // thumbnail, toggle, title text.
        super(bindingComponent, root, 0, (TextView) bindings[4], (RelativeLayout) bindings[1], (ImageView) bindings[2], (ToggleButton) bindings[3]);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.filterText.setTag(null);
        this.cellLayout.setTag(null);
        this.filterThumbnail.setTag(null);
        this.linkBtn.setTag(null);
        setRootTag(root);
        // The source ids 2 and 1 are passed back to the callbacks, but neither callback uses them.
        this.mboundView3CheckedAttrChanged = new OnCheckedChangeCallback(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setPresenter((IPersonalizeDialogPresenter) variable);
        } else if (56 == variableId) {
            setItem((PersonalizeCell) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(IPersonalizeDialogPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 1 matches no mask in executeBindings; the callbacks read mPresenter when the
            // user acts, so a new presenter needs no view update.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(PersonalizeCell Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings({"all", "RedundantCast"})
    public void executeBindings() {
        long dirtyFlags;
        boolean itemVisible;
        boolean itemBind;
        String itemMTitle;
        String itemGImageUrl;
        boolean itemIsFilterEnabled;
        boolean isCheckedLinkedItem;
        Drawable itemD1;
        Drawable itemA;
        int colorIntCheckLinkedV;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PersonalizeCell item = this.mItem;
        // Mask 6 covers an item change (2) and a full refresh (4); with a null item every value
        // falls back to false or null.
        if ((dirtyFlags & (long) 6) != 0) {
            if (item != null) {
                itemMTitle = item.getTitle();
                itemVisible = item.isLinked();
                itemIsFilterEnabled = item.isThemeFilterEnabled();
                itemGImageUrl = item.getImageUrl();
                itemA = item.getSecondaryDrawable();
                itemD1 = item.getPrimaryDrawable();
            } else {
                itemVisible = false;
                itemIsFilterEnabled = false;
                itemGImageUrl = null;
                itemMTitle = null;
                itemA = null;
                itemD1 = null;
            }
            if ((dirtyFlags & (long) 6) != 0) {
                if (itemVisible) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            isCheckedLinkedItem = itemVisible;
            itemBind = itemIsFilterEnabled;
            // A linked item gets the theme's link color and any other item gets the gray color
            // resource; for example, isLinked() true leaves the toggle checked and in the link
            // color.
            colorIntCheckLinkedV = itemVisible ? ThemeBindingHelper.linkColor() : ViewDataBinding.getColorFromResource(this.linkBtn, R.color.gray);
        } else {
            isCheckedLinkedItem = false;
            colorIntCheckLinkedV = 0;
            itemVisible = false;
            itemBind = false;
            itemMTitle = null;
            itemGImageUrl = null;
            itemA = null;
            itemD1 = null;
        }
        if ((6 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.filterText, itemMTitle);
            MyBindingAdapter.setImageUrl(this.filterThumbnail, itemGImageUrl);
            MyBindingAdapter.setThemeFilter(this.filterThumbnail, itemBind);
            CompoundButtonBindingAdapter.setChecked(this.linkBtn, isCheckedLinkedItem);
            this.linkBtn.setTextColor(colorIntCheckLinkedV);
            BindingAdapters.setDrawable(this.linkBtn, itemD1);
            BindingAdapters.setSecondaryDrawable(this.linkBtn, itemA);
        }
        // Listeners are attached only on a full refresh. On the first pass the toggle's checked
        // state is set above before the checked listener exists, so that state does not reach the
        // presenter; on later item changes, a change in checked state runs through the attached
        // listener to setCellState.
        if ((4 & dirtyFlags) != 0) {
            this.cellLayout.setOnClickListener(this.mCallback1);
            // The null is the inverse-binding listener, so the checked state is not written back
            // into the item.
            CompoundButtonBindingAdapter.setListeners(this.linkBtn, this.mboundView3CheckedAttrChanged, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        IPersonalizeDialogPresenter presenter = this.mPresenter;
        PersonalizeCell item = this.mItem;
        if (presenter != null) {
            // A click does nothing while no presenter is set; a null item is still passed through.
            presenter.onClickCell(this.linkBtn, this.filterThumbnail, item);
        }
    }

    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton callbackArg, boolean callbackArg_0) {
        IPersonalizeDialogPresenter presenter = this.mPresenter;
        PersonalizeCell item = this.mItem;
        if (presenter != null) {
            presenter.setCellState(this.linkBtn, this.filterThumbnail, item);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
