/*
 * Data binding for a settings option row. The label and value TextViews are mapped once. The
 * presenter and the option view model arrive through setVariable, and each one set marks the
 * binding dirty and requests a rebind. executeBindings then clears the flag and writes the label,
 * the value text and the click listener into the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.setting.ISettingPresenter;

/**
 * Binding for layout/setting_option_adapter_item.xml: the row's label, its value ("name >") and a
 * tap on the row that goes to the presenter's onClickSettingOption.
 */
public class SettingOptionAdapterItemBinding extends SettingBinding {
    public final TextView valueView;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starting at -1 makes every bit dirty until the constructor's invalidateAll narrows the flag
     * to 1, the only bit used afterwards.
     */
    public long mDirtyFlags = -1L;

    public SettingOptionAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        // Maps three binding slots from the layout, with no include or id tables. Slots 1 and 2
        // must be the label and value TextViews for the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public SettingOptionAdapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]);
        // Clearing the tags drops the layout's binding tags now that the views are held in fields.
        this.textView.setTag(null);
        this.valueView = (TextView) bindings[2];
        this.valueView.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 29 carries the presenter and id 56 the option view model. Any other id returns false
        // and leaves the dirty flag as it was.
        if (29 == variableId) {
            this.settingPresenter = (ISettingPresenter) variable;
        } else if (56 == variableId) {
            this.dialogHelper = (SettingOptionItemViewModel) variable;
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
        final SettingOptionItemViewModel item = this.dialogHelper;
        final ISettingPresenter presenter = this.settingPresenter;
        this.textView.setText(item != null ? item.getLabel() : null);
        // The value text is the prefix followed by the marker, so prefix "Grid" and marker " >"
        // give "Grid >".
        this.valueView.setText(item != null ? item.getPrefix() + item.getMarker() : null);
        // A listener is set only when both the item and the presenter exist. The lambda captures
        // these local copies, so a later setVariable takes effect on clicks only after the next
        // rebind.
        getRoot().setOnClickListener(item == null || presenter == null ? null
                : v -> presenter.onClickSettingOption(item, v));
    }
}
