/*
 * Binds one settings option row. The item's icon, localized title and a visibility value go into
 * the icon view, the title view and the value view. A click on the inner clickable layout is
 * passed to the presenter with the current item. Changes are tracked as dirtyFlags bits and
 * applied by executeBindings, which takes and clears the bits under the lock and updates only the
 * groups they select.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.setting.ISettingPresenter;

public class SettingOptionWithIconAdapterIconBinding extends SettingOptionWithIconAdapterIconBindingBase implements OnClickListener.ClickCallback {

    /**
     * Bits: 0x1 presenter set, 0x4 item set, 0x8 full invalidation. Mask 0xc (item or
     * invalidation) drives the view values, and 0x8 alone drives the click listener.
     */
    public long dirtyFlags;

    public final LinearLayout containerLayout;
    public final LinearLayout clickableLayout;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView valueView;

    public final View.OnClickListener clickListener;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The VISIBLE default is used when the item is null, so the value view is shown while the
        // icon and title are set to null.
        int visibility = View.VISIBLE;
        String localizedTitle = null;
        Drawable icon = null;
        SettingOptionItem item = this.item;

        if ((dirtyFlags & 0xcL) != 0 && item != null) {
            icon = item.getIcon();
            // The item's visibility is applied to valueView, not to the icon or title.
            visibility = item.getVisibility();
            localizedTitle = item.getLocalizedTitle();
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Clicks are taken by clickableLayout, not containerLayout, and the listener is
            // attached only on a full invalidation.
            this.clickableLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
            TextViewBindingAdapter.setText(this.titleView, localizedTitle);
            this.valueView.setVisibility(visibility);
        }
    }

    public SettingOptionWithIconAdapterIconBinding(DataBindingComponent bindingcomponent, View root) {
        // Five views are mapped with no id table, so slots 0 to 4 are the views cast in the next
        // constructor.
        this(bindingcomponent, root, (ViewDataBinding.mapBindings(bindingcomponent, root, 5, SettingOptionWithIconAdapterIconBinding.sIncludes, SettingOptionWithIconAdapterIconBinding.sViewsWithIds)));
    }

    public SettingOptionWithIconAdapterIconBinding(DataBindingComponent bindingcomponent, View root, Object[] viewDataBinding) {
        // The 0 means no observable slots are used, which is why onFieldChange always returns
        // false.
        super(bindingcomponent, root, 0);
        this.dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        this.containerLayout = (LinearLayout) viewDataBinding[0];
        this.containerLayout.setTag(null);
        this.clickableLayout = (LinearLayout) viewDataBinding[1];
        this.clickableLayout.setTag(null);
        this.iconView = (ImageView) viewDataBinding[2];
        this.iconView.setTag(null);
        this.titleView = (TextView) viewDataBinding[3];
        this.titleView.setTag(null);
        this.valueView = (TextView) viewDataBinding[4];
        this.valueView.setTag(null);
        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 29, 55 and 56 select presenter, root view and item; any other id returns false.
        boolean variableSet = true;
        if (29 == variableId) {
            setPresenter((ISettingPresenter) variable);
        } else if (55 == variableId) {
            setRootView((View) variable);
        } else if (56 == variableId) {
            setItem((SettingOptionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(ISettingPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // No mask in executeBindings includes 0x1; the presenter is read only in onItemClick.
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(SettingOptionItem Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 0x4 falls in mask 0xc, so the next pass reloads the icon, title and visibility
            // from this item.
            this.dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int itemId, View view) {
        {
            // Only one listener (id 1) exists, so itemId is not checked; a null presenter drops
            // the click.
            ISettingPresenter localPresenter = this.presenter;
            SettingOptionItem localItem = this.item;

            if (localPresenter != null) {
                localPresenter.onClickSettingOptionWithIcon(localItem);
            }
        }
    }

    public void setRootView(View RootView) {
        // Only stores the view: it sets no dirty bit and requests no rebind, and executeBindings
        // does not read it.
        this.rootView = RootView;
    }
}
