/*
 * Binds one popup list item, a single Button, to an observable DialogItemViewModel. The view model
 * itself is registered at local id 0, so its property change reports arrive in onChangeViewModel,
 * which maps each known field id to one dirty bit. executeBindings then rereads only the property
 * behind each set bit and applies it to the button. Bit 0x1 (new view model or whole-object
 * change) and 0x100 (invalidateAll) belong to every mask, so either one refreshes all seven button
 * properties.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.view.MyBindingAdapter;

public class RecyclerItemDefaultListPopupLayoutBinding extends DefaultListPopupItemBinding {


    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // runtime
    public long mDirtyFlags = -1L;
    // views
    public final Button button;

    public RecyclerItemDefaultListPopupLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public RecyclerItemDefaultListPopupLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observer slot used for the view model.
        super(bindingComponent, root, 1);
        this.button = (Button) bindings[0];
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        boolean success = true;
        if (56 == variableId) {
            // viewModel
            setViewModel((DialogItemViewModel) obj);
        } else {
            success = false;
        }
        return success;
    }

    /**
     * Registering before storing moves the change listener from any previous view model to this
     * one; a null argument leaves nothing registered.
     */
    public void setViewModel(DialogItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Bits: 0x1 view model, 0x2 icon, 0x4 enabled, 0x8 text, 0x10 text color, 0x20 text size, 0x40
     * text visibility, 0x80 font name, 0x100 full invalidation.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model, the button gets a null icon, is disabled, has null text and
        // color 0, takes the default body text size, stays VISIBLE and is passed a null font name.
        String viewModelFontNameGet = null;
        Drawable viewModelIconGet = null;
        int viewModelTextColorGet = 0;
        DialogItemViewModel viewModel = this.viewModel;
        float viewModelTextSizeGet = 0;
        String stringViewModelText = null;
        int integerViewModelTextVisibilityGet = View.VISIBLE;
        boolean booleanViewModelIsEnabledGet = false;
        boolean viewModelTextSizeJavaLangFloatIsGreaterThan0 = false;

        // 0x1ff is the union of all the bits above.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x109L) != 0) {

                if (viewModel != null) {
                    // read viewModel.text
                    stringViewModelText = viewModel.getText();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textColor
                    viewModelTextColorGet = viewModel.getTextColor();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.fontName
                    viewModelFontNameGet = viewModel.getFontName();
                }
            }
            if ((dirtyFlags & 0x103L) != 0) {

                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIconGet = viewModel.getIcon();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textVisibility
                    integerViewModelTextVisibilityGet = viewModel.getTextVisibility();
                }
            }
            // Example: a text size of 0 or below makes the check false, so the button later gets
            // the app_text_size_body dimension.
            if ((dirtyFlags & 0x121L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textSize
                    viewModelTextSizeGet = viewModel.getTextSize();
                }


                // read viewModel.textSize > 0
                viewModelTextSizeJavaLangFloatIsGreaterThan0 = (viewModelTextSizeGet) > (0.0F);
                if (viewModelTextSizeJavaLangFloatIsGreaterThan0) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEnabled
                    booleanViewModelIsEnabledGet = viewModel.isEnabled();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x103L) != 0) {

            BindingAdapters.setIcon(this.button, viewModelIconGet);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.button.setEnabled(booleanViewModelIsEnabledGet);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            TextViewBindingAdapter.setText(this.button, stringViewModelText);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.button.setTextColor(viewModelTextColorGet);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // A positive size from the view model is used as is; the dimension resource is looked
            // up only otherwise.
            TextViewBindingAdapter.setTextSize(this.button, (viewModelTextSizeJavaLangFloatIsGreaterThan0) ? (viewModelTextSizeGet) : (this.button.getResources().getDimension(R.dimen.app_text_size_body)));
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.button.setVisibility(integerViewModelTextVisibilityGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            MyBindingAdapter.setFont(this.button, viewModelFontNameGet);
        }
    }

    /**
     * Setting 0x100 alone is enough, because it lies in every mask.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((DialogItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 marks bit 0x1, which every mask includes, so a whole-object notification
     * refreshes all properties. Each other recognised id marks just its own bit. Unknown ids
     * return false, so no rebind is scheduled.
     */
    public final boolean onChangeViewModel(DialogItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 17) {
            // icon
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 13) {
            // isEnabled
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 24) {
            // text
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 43) {
            // textColor
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 15) {
            // textSize
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 25) {
            // textVisibility
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 14) {
            // fontName
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }


}
