/*
 * Binds a menu option row to an observable ImageTitleItem, showing its icon, label and description
 * and hiding the icon and label views when they are absent. The item is registered as local field
 * 0, so its notifications come through onFieldChange and onChangeItem, which turn them into dirty
 * bits. executeBindings then clears the bits and refreshes only the views each bit covers,
 * applying the link colour on a full invalidation.
 */
package unnamed;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.ThemeBindingHelper;

public class DialogMultiOptionMenuItemBindingImpl extends DialogMultiOptionMenuItemBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = null;

    public final RelativeLayout root;

    /**
     * Bits: 1 item replaced or fully changed, 2 item property 24 changed, 4 full invalidation.
     */
    public long dirtyFlags = -1;

    public DialogMultiOptionMenuItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    // 实现 Binding 父类的 setVariable 抽象方法
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 56 is accepted; any other id leaves the binding unchanged and returns false.
        if (56 == variableId) {
            this.setItem((ImageTitleItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // 实现 Binding 父类的 hasPendingBindings 抽象方法
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    // 实现 Binding 父类的 invalidateAll 抽象方法
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    // 主要是进行数据绑定后进行初始化
    public DialogMultiOptionMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]);
        this.titleLabel.setTag(null);
        this.linkText.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.labelText.setTag(null);
        this.iconView.setTag(null);
        this.setRootTag(root);
        // 用于初始化数据的绑定
        this.invalidateAll();
    }

    public void setItem(ImageTitleItem item) {
        // Registering before storing moves observation from the old item to the new one; a null
        // item just unregisters.
        this.updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 通知 属性值有变化
        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    // 实现 Binding 父类的 onFieldChange 抽象方法
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeItem((ImageTitleItem) object, fieldId);
            default:
                return false;
        }
    }

    public boolean onChangeItem(ImageTitleItem imageTitleItem, int fieldId) {
        // fieldId 0 sets bit 1 so every item-based view refreshes, while 24 sets bit 2, which the
        // bindings use only for the description; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    // 实现 Binding 父类的 executeBindings 抽象方法
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ImageTitleItem item = this.item;
        boolean itemHasLabel = false;
        boolean itemHasIcon = false;
        String description = null;
        Drawable icon = null;
        String label = null;

        // Example: a property 24 notification leaves the flags at 2, so 0x7 matches and the
        // description is re-read, while 0x5 fails and the icon and label are neither read nor
        // written.
        if ((dirtyFlags & 0x7L) != 0L) {
            if (item != null) {
                description = item.getDescription();
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                if (item != null) {
                    itemHasIcon = item.hasIcon();
                    icon = item.getIcon();
                    label = item.getLabel();
                }
                // A label counts as present when it is non-null, and that one test controls the
                // visibility of both the title label and the label text.
                if (label != null) {
                    itemHasLabel = true;
                }
            }
        }

        // 根据属性的改变而更新 View
        if ((dirtyFlags & 0x5L) != 0L) {
            MyBindingAdapter.goneUnless(this.titleLabel, itemHasLabel);
            TextViewBindingAdapter.setText(this.labelText, label);
            MyBindingAdapter.goneUnless(this.labelText, itemHasLabel);

            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
            MyBindingAdapter.goneUnless(this.iconView, itemHasIcon);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            TextViewBindingAdapter.setText(this.linkText, description);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Only a full invalidation reapplies the link colour, so it is set once per
            // invalidateAll.
            this.linkText.setTextColor(ThemeBindingHelper.linkColor());
        }
    }
}
