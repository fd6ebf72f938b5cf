/*
 * Binds a tag chip. The presenter supplies the icon, name, text color and busy flag, and a click
 * passes the presenter's id and name to the item's onErrorResponse. Bits are 0x1 for a busy
 * change, 0x2 for a new item, 0x4 for a new presenter and 0x8 for full invalidation.
 * executeBindings adds 0x10 or 0x20 only to its local copy, to pick the normal or busy border. Bit
 * 0x2 feeds no view, since the item is only read on click.
 */
package unnamed;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;

public class ItemIconBinding extends ItemIconBindingBase  implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;
    public final ImageView iconView;
    public final View.OnClickListener clickListener;

    public ItemIconBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: root layout 0, name text 1, icon 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (29 == variableId) {
            setItem((ErrorListener) variable);
        } else if (56 == variableId) {
            setPresenter((TagItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBusyChanged((ObservableBoolean) object, fieldId);
        }
        return false;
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
            dirtyFlags = 8;
        }
        requestRebind();
    }

    public ItemIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the presenter's busy flag; the name text view is handed to
        // the base class.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        ErrorListener item = this.item;
        TagItem presenter = this.presenter;
        // Both must be present, because the call invokes the item and reads id and name from the
        // presenter.
        if (item != null && presenter != null) {
            item.onErrorResponse(presenter.getId(), presenter.getName());
        }
    }

    public void setItem(ErrorListener item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setPresenter(TagItem presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public final boolean onBusyChanged(ObservableBoolean Busy, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable presenterBorderPresenterBusyPresenterNormalBorder = null;
        Drawable presenterIcon = null;
        Drawable presenterNormalBorder = null;
        boolean presenterBusyGet0 = false;
        TagItem presenter = this.presenter;
        Drawable presenterBorder = null;
        // Stays 0 when there is no presenter, so the name is then drawn with color int 0, which is
        // fully transparent.
        int presenterTextColor = 0;
        String presenterName = null;
        ObservableBoolean presenterBusy = null;
        // 0xc is 0x4|0x8: only a new presenter or full invalidation refreshes icon, name and
        // color, not a busy change.
        if ((dirtyFlags & 0xc) != 0) {
            if (presenter != null) {
                // read presenter.icon
                presenterIcon = presenter.getIcon();
                // read presenter.textColor
                presenterTextColor = presenter.getTextColor();
                // read presenter.name
                presenterName = presenter.getName();
            }
        }
        if ((dirtyFlags & 0xd) != 0) {
            if (presenter != null) {
                // read presenter.busy
                presenterBusy = presenter.getBusy();
            }

            // Re-points slot 0 at the current busy flag; a later toggle calls onBusyChanged, which
            // sets 0x1 and re-picks the border.
            updateRegistration(0, presenterBusy);
            if (presenterBusy != null) {
                presenterBusyGet0 = presenterBusy.get();
            }
            // Always true here, since the outer test is the same; it adds a branch bit so that
            // only one border getter below is called.
            if ((dirtyFlags & 0xd) != 0) {
                // pick the border variant for the current busy state
                if (presenterBusyGet0) {
                        // Example: a new presenter that is busy gives flags 0x4|0x20, so only
                        // getBusyBorder runs and that drawable becomes the background.
                        dirtyFlags |= 0x20;
                }
                else {
                        dirtyFlags |= 0x10;
                }
            }
        }
        if ((dirtyFlags & 0x20) != 0) {

                if (presenter != null) {
                    presenterBorderPresenterBusyPresenterNormalBorder = presenter.getBusyBorder();
                }
        }
        if ((dirtyFlags & 0x10) != 0) {

                if (presenter != null) {
                    presenterNormalBorder = presenter.getNormalBorder();
                }
        }
        // With no presenter both border locals stay null, so the background is set to null.
        if ((dirtyFlags & 0xd) != 0) {

                if (presenterBusyGet0) {
                    presenterBorder = presenterBorderPresenterBusyPresenterNormalBorder;
                }
                else {
                    presenterBorder = presenterNormalBorder;
                }
        }
        if ((dirtyFlags & 0xd) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, presenterBorder);
        }
        if ((dirtyFlags & 0x8) != 0) {
            // The listener covers the whole row and is installed only on full invalidation.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xc) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, presenterIcon);
            TextViewBindingAdapter.setText(this.nameView, presenterName);
            this.nameView.setTextColor(presenterTextColor);
        }
    }
}
