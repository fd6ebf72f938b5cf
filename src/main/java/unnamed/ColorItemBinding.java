/*
 * Binds one color swatch row: the item's color becomes the filter layout's background, the item's
 * observable check visibility drives the check icon, and a click on the root layout hands the item
 * to the listener. Setters and observable changes only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose bits are set. Bits: 1 check visibility changed, 2 listener, 4 item, 8 full refresh.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.shortcut.settingshortcut.selectcolordialog.IColorItemListener;
import com.belroto.meb.view.MyBindingAdapter;

public class ColorItemBinding extends ColorItemBindingBase implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout filterLayout;
    public final ImageView filterCheckIcon;
    public final View.OnClickListener mCallback10;
    public final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 8
     * before any bind runs.
     */
    public long mDirtyFlags = -1L;

    public ColorItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings({"unchecked", "UnusedAssignment"})
    public ColorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used as slot 0 for the item's check visibility.
        super(bindingComponent, root, 1);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.filterLayout = (LinearLayout) bindings[1];
        this.filterLayout.setTag(null);
        this.filterCheckIcon = (ImageView) bindings[2];
        this.filterCheckIcon.setTag(null);
        setRootTag(root);
        this.mCallback10 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setListener((IColorItemListener) variable);
        } else if (56 == variableId) {
            setItem((ColorPickerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(IColorItemListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // No view reads the listener during binding, so bit 2 triggers no view update;
            // onItemClick reads mListener at click time.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(ColorPickerItem Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Field id 0 is what an ObservableInt reports for a whole-value change; returning true tells
     * onFieldChange's caller that a rebind is needed.
     */
    public final boolean onChangeItemCount(ObservableInt ItemCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings({"unchecked", "all", "RedundantCast"})
    public void executeBindings() {
        long dirtyFlags;
        int itemCount;
        int itemA;
        synchronized (this) {
            // Copying and clearing the flags inside the lock lets changes that arrive during this
            // pass set fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ObservableInt itemCount1 = null;
        ColorPickerItem item = this.mItem;
        if ((((dirtyFlags & (long) 13) != 0))) {
            if (item != null) {
                itemCount1 = item.getCheckVisibility();
            }
            // Re-registering slot 0 moves the change listener to the current item's observable, or
            // drops it when the item or its observable is null.
            updateRegistration(0, itemCount1);
            if (itemCount1 != null) {
                itemCount = itemCount1.get();
            } else {
                itemCount = View.VISIBLE;
            }
            if ((dirtyFlags & (long) 12) != 0) {
                if (item != null) {
                    // For example, a color of "FF8800" is parsed as "#FF8800"; Color.parseColor
                    // throws IllegalArgumentException on a string it cannot parse.
                    itemA = android.graphics.Color.parseColor("#" + item.getColor());
                } else {
                    itemA = 0;
                }
            } else {
                itemA = 0;
            }
        } else {
            itemA = 0;
            itemCount = View.VISIBLE;
        }
        // The click listener is attached only on a full refresh, since the callback object never
        // changes.
        if ((8 & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback10);
        }
        // When only bit 1 is set, itemA is the 0 placeholder, but this block is skipped, so the
        // background keeps its last color.
        if ((12 & dirtyFlags) != 0) {
            MyBindingAdapter.setBackgroundFilterColor(this.filterLayout, itemA);
        }
        if ((13 & dirtyFlags) != 0) {
            this.filterCheckIcon.setVisibility(itemCount);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        IColorItemListener listener = this.mListener;
        ColorPickerItem item = this.mItem;
        if (listener != null) {
            listener.onClickColorItem(item);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = onChangeItemCount((ObservableInt) object, fieldId);
                break;
            default:
                changed = false;
        }
        return changed;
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
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
