/*
 * Binds one selectable book row: cover image, title text, a checkbox and a row click. The listener
 * and item variables arrive through setVariable or their setters, each setting a dirty bit and
 * requesting a rebind, and the item's title and checked observables set bits when they change.
 * executeBindings takes and clears the bits, then refreshes only the views those bits affect. A
 * row click goes through clickListener to onItemClick, which hands the current item to the
 * listener.
 */
package unnamed;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;

public class DialogBuyAllSeriesItemBinding extends CheckBoxBinding implements OnClickListener.ClickCallback {
  public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  public static final SparseIntArray VIEW_IDS = null;
  /**
   * Bits: 1 title observable, 2 checked observable, 4 listener, 8 item, 16 full invalidate; -1
   * sets them all.
   */
  public long dirtyFlags = -1L;
  public final LinearLayout rootLayout;
  public final ImageView coverView;
  public final TextView titleView;
  public final View.OnClickListener clickListener;

  public DialogBuyAllSeriesItemBinding(DataBindingComponent bindingComponent, View root) {
    // Maps four views: bindings[0] root layout, [1] checkbox, [2] cover, [3] title.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    boolean variableSet = true;
    // Ids 29 and 56 are the listener and item; any other id returns false so the caller knows it
    // was not handled.
    if (29 == variableId) {
      setListener((BuyAllSeriesListener) value);
    } else if (56 == variableId) {
      setItem((CheckableBook) value);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the index given to updateRegistration in executeBindings: 0 for the
    // title, 1 for the checked flag.
    switch (localFieldId) {
      case 0:
        return onChangeItemTitle((ObservableField<String>) object, fieldId);
      case 1:
        return onChangeObservableFlag((ObservableBoolean) object, fieldId);
      default:
        return false;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 16 is in every mask executeBindings tests, so this forces every view to refresh and
      // also runs the one-time theme and click setup.
      dirtyFlags = 16L;
    }
    requestRebind();
  }

  public DialogBuyAllSeriesItemBinding(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
    super(bindingComponent, root, 2,
                (AppCompatCheckBox) bindings[1]);
    checkBox.setTag(null);
    rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    coverView = (ImageView) bindings[2];
    coverView.setTag(null);
    titleView = (TextView) bindings[3];
    titleView.setTag(null);
    setRootTag(root);
    clickListener = new OnClickListener(this, 1);
    invalidateAll();
  }

  public void setListener(BuyAllSeriesListener listener) {
    this.itemHolder = listener;
    synchronized (this) {
      dirtyFlags |= 4L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int sourceId, View view) {
    // Reads both fields at click time, so the latest setter values apply; with no listener the
    // click is dropped, while a null item is still passed on.
    BuyAllSeriesListener listener = this.itemHolder;
    CheckableBook item = this.itemState;
    if (listener != null) {
      listener.onResult(item);
    }
  }

  public void setItem(CheckableBook item) {
    this.itemState = item;
    synchronized (this) {
      dirtyFlags |= 8L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  public final boolean onChangeItemTitle(ObservableField<String> itemTitle, int fieldId) {
    // Only fieldId 0 sets bit 1 and returns true to ask for a rebind; other field ids are ignored.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1L;
      }
      return true;
    } else {
      return false;
    }
  }

  public final boolean onChangeObservableFlag(ObservableBoolean observableFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 2L;
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copy and clear under the lock, so a change arriving during this pass sets bits for the
      // next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    CheckableBook item = itemState;
    boolean checked = false;
    boolean enabled;
    String title;
    String imageUrl;
    float alpha;

    if ((27L & dirtyFlags) != 0L) {
      // Bits 8 or 16: an item change rereads the cover URL and checked state. A checked item gives
      // enabled false and alpha 0.5, dimming the row; unchecked or null gives enabled true and
      // alpha 1.
      long itemDirty = dirtyFlags & 24L;
      if (itemDirty != 0L) {
        boolean itemChecked;
        if (item != null) {
          imageUrl = item.getImageUrl();
          itemChecked = item.isChecked();
        } else {
          imageUrl = null;
          itemChecked = false;
        }
        if (itemDirty != 0L) {
          dirtyFlags |= itemChecked ? 64L : 32L;
        }
        enabled = !itemChecked;
        alpha = itemChecked ? 0.5F : 1.0F;
      } else {
        imageUrl = null;
        enabled = false;
        alpha = 0.0F;
      }

      if ((dirtyFlags & 25L) != 0L) {
        ObservableField<String> itemTitle;
        if (item != null) {
          itemTitle = item.getTitle();
        } else {
          itemTitle = null;
        }
        // Registers the current title observable under local field 0 so its changes set bit 1;
        // null drops the watch.
        updateRegistration(0, itemTitle);
        if (itemTitle != null) {
          title = itemTitle.get();
        } else {
          title = null;
        }
      } else {
        title = null;
      }

      // Same for the checked observable under field 1; with no item or observable, checked stays
      // false.
      if ((dirtyFlags & 26L) != 0L) {
        ObservableBoolean checkedObservable = item != null ? item.getCheckedObservable() : null;
        updateRegistration(1, checkedObservable);
        if (checkedObservable != null) {
          checked = checkedObservable.get();
        }
      }
    } else {
      imageUrl = null;
      title = null;
      alpha = 0.0F;
      enabled = false;
    }

    // The checkbox state comes from the checked observable, while enabled and alpha come from
    // item.isChecked().
    if ((26L & dirtyFlags) != 0L) {
      CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
    }

    if ((24L & dirtyFlags) != 0L) {
      this.checkBox.setEnabled(enabled);
      MyBindingAdapter.setImageUrl(this.coverView, imageUrl);
      if (ViewDataBinding.getBuildSdkInt() >= 11) {
        this.rootLayout.setAlpha(alpha);
      }
    }

    // Only on invalidation: once from the constructor and on any later invalidateAll.
    if ((16L & dirtyFlags) != 0L) {
      MyBindingAdapterKt.setEnableThemeFilter(this.checkBox, true);
      this.rootLayout.setOnClickListener(this.clickListener);
    }

    if ((25L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(this.titleView, title);
    }
  }
}
