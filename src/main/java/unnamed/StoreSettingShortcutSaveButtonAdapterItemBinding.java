/*
 * Tints a settings row's background from a view model's observable color. executeBindings
 * registers the color ObservableInt as field 0. Setting a new color then calls
 * onChangeViewModelColor, sets bit 0x1 and schedules a pass that hands the new int to
 * setBackgroundFilterColor. Bit 0x4 marks a new view model and 0x8 a full pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.shortcut.settingshortcut.ISettingShortcutPresenter;
import com.belroto.meb.view.MyBindingAdapter;

public class StoreSettingShortcutSaveButtonAdapterItemBinding extends ShortcutSettingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout mboundView0;
    // dirty flag
    public long mDirtyFlags = -1;

    public StoreSettingShortcutSaveButtonAdapterItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public StoreSettingShortcutSaveButtonAdapterItemBinding(DataBindingComponent bindingComponent,
            @NonNull View root, @Nullable Object[] bindings) {
        // One observed field: the color value, at local id 0.
        super(bindingComponent, root, 1
            );
        // initialize values
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelColor((ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelColor(ObservableInt ViewModelColor, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the color dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 29 and 56 go to the presenter and the view model; any other id returns false.
        if (29 == variableId) {
            setPresenter((ISettingShortcutPresenter) variable);
        }
        else if (56 == variableId) {
            setViewModel((CategoryColorItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable ISettingShortcutPresenter Presenter) {
    }
    public void setViewModel(@Nullable CategoryColorItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int viewModelColor = 0;
        CategoryColorItemViewModel viewModel = null;
        ObservableInt item = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewModel = this.mViewModel;

        // 0xD is color value, view model or full pass. For example, setViewModel gives 0x4, and
        // 0x4 & 0xD is non-zero, so the color is read and applied.
        if ((dirtyFlags & 0xDL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getColorValue()
                            item = viewModel.getColorValue();
                        }
                        // Registration follows the current view model, so replacing it moves the
                        // subscription to the new color, and null clears it.
                        updateRegistration(0, item);


                        // A null view model or color leaves 0, and 0 is still applied as the
                        // filter color.
                        if (item != null) {
                            // read viewModel.getColorValue().get()
                            viewModelColor = item.get();
                        }
        }
        if ((dirtyFlags & 0xDL) != 0) {

            MyBindingAdapter.setBackgroundFilterColor(this.mboundView0, viewModelColor);
        }
    }
}
