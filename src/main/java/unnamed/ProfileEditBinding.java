/*
 * Binds a profile-editing layout to a ProfileViewModel and an IEditProfilePresenter with Android
 * data binding. Eleven observable view-model fields are watched through slots 0-10. When one
 * changes, its handler sets a bit in mDirtyFlags and the base class schedules executeBindings(),
 * which takes and clears the flags under a lock and pushes only the affected values to views. Six
 * InverseBindingListener fields work the other way, copying text or checkbox state from views back
 * into those same fields. Four click callbacks reach onItemClick, which looks up the presenter at
 * click time, and an included loading-indicator binding is invalidated, rebound and given the
 * lifecycle owner together with this one.
 */
package unnamed;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.setting.IEditProfilePresenter;
import com.belroto.meb.setting.IOptionalUserProfile;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Implements ClickCallback so each generated OnClickListener below hands its numeric source id and
 * view to onItemClick.
 */
public class ProfileEditBinding extends ProfileEditBindingBase implements OnClickListener.ClickCallback {

    /**
     * Tells mapBindings that the layout includes loading_indicator, so the included layout gets
     * its own binding object in the bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Stays null, so mapBindings gets no extra id-to-index table for this layout.
     */
    public static final SparseIntArray sViewsWithIds;

    // Two-way binding listeners: copy the edited view values back into the view model
    public InverseBindingListener nicknameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Takes birthdayInput's text and stores it in getDateOfBirth(), the field that
            // executeBindings() registers at slot 1 and writes back into birthdayInput. The change
            // notification therefore comes back to this binding as a slot-1 change.
            String text = TextViewBindingAdapter.getTextString(ProfileEditBinding.this.birthdayInput);
            ProfileViewModel viewModel = ProfileEditBinding.this.viewModel;
            // With no view model, or a null field, the edit is dropped and nothing is stored.
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getDateOfBirth();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Attached to agreeCheckBox through CompoundButtonBindingAdapter.setListeners in the setup
     * block of executeBindings().
     */
    public InverseBindingListener checkedWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The checkbox state goes to isSubscribed(), the same field executeBindings() reads at slot 10, so UI and model
            // stay in step.
            boolean checked = ProfileEditBinding.this.agreeCheckBox.isChecked();
            // A missing view model or field drops the new checked state, and the checkbox keeps
            // whatever it shows.
            ProfileViewModel viewModel = ProfileEditBinding.this.viewModel;
            if (viewModel != null) {
                ObservableBoolean flag = viewModel.isSubscribed();
                if (flag != null) {
                    flag.set(checked);
                }
            }
        }
    };
    public InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Email goes to getDisplayName(), the field read at slot 0 in executeBindings().
            String text = TextViewBindingAdapter.getTextString(ProfileEditBinding.this.emailInput);
            ProfileViewModel viewModel = ProfileEditBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getDisplayName();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    public InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads genderInput and writes getEmail(), slot 3, which executeBindings() sets back
            // on genderInput.
            String text = TextViewBindingAdapter.getTextString(ProfileEditBinding.this.genderInput);
            ProfileViewModel viewModel = ProfileEditBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getEmail();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    public InverseBindingListener heightWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Height goes to getFirstName(), which executeBindings() registers at slot 8.
            String text = TextViewBindingAdapter.getTextString(ProfileEditBinding.this.introInput);
            ProfileViewModel viewModel = ProfileEditBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getFirstName();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    public InverseBindingListener weightWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads phoneInput and writes getCategory(), slot 6, the value executeBindings() puts
            // back into phoneInput.
            String text = TextViewBindingAdapter.getTextString(ProfileEditBinding.this.phoneInput);
            ProfileViewModel viewModel = ProfileEditBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getCategory();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    public InverseBindingListener addressWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads nameInput and writes getLastName(), slot 2, which executeBindings() sets on
            // nameInput.
            String text = TextViewBindingAdapter.getTextString(ProfileEditBinding.this.nameInput);
            ProfileViewModel viewModel = ProfileEditBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getLastName();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };

    /**
     * Views taken from the bindings array by index, where index 0 is the root. Index 21 is the
     * container that holds the include, and index 22 is the included binding itself.
     */
    public final RelativeLayout rootLayout;
    public final TextView nameLabel;
    public final TextView heightLabel;
    public final TextView weightLabel;
    public final LinearLayout maleOption;
    public final LinearLayout femaleOption;
    public final TextView birthdayLabel;
    public final LinearLayout loadingContainer;
    /**
     * Child binding for the included loading_indicator layout. invalidateAll(),
     * hasPendingBindings(), executeBindings() and setLifecycleOwner() all forward to it.
     */
    public final LoadingIndicatorBinding loadingIndicator;
    public final TextView nameInput;
    public final TextView heightInput;
    public final TextView weightInput;
    public final TextView addressInput;
    /**
     * The number passed to each OnClickListener, not the digit in the field name, selects the
     * branch in onItemClick. mCallback7 is 1, mCallback8 is 2, mCallback9 is 3 and mCallback6 is
     * 4.
     */
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback7;

    /**
     * Bits 0-10 mark one changed slot each, 2048 the presenter, 4096 the view model and 8192 the
     * one-time setup. The starting value of -1 is replaced by invalidateAll() in the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        // 23 is the same view count passed to mapBindings, so array indices 0-22 are valid.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // loading_indicator is included into view 21 as binding 22
        sIncludes.setIncludes(21, new String[]{"loading_indicator"}, new int[]{22}, new int[]{com.belroto.meb.R.layout.loading_indicator});
        sViewsWithIds = null;
    }

    public ProfileEditBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and returns the 23-slot array that the
        // three-argument constructor reads by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives 11 observable local fields, matching slots 0-10 used in executeBindings() and
        // onFieldChange().
        super(bindingComponent, root, 11, (EditText) bindings[14], (ImageButton) bindings[18], (ImageButton) bindings[16], (AppCompatCheckBox) bindings[19], (RoundRectButton) bindings[20], (EditText) bindings[6], (EditText) bindings[4], (EditText) bindings[8], (EditText) bindings[10], (EditText) bindings[12]);
        // Each layout tag used to find a bound view is cleared once that view has been taken from
        // the array.
        this.birthdayInput.setTag(null);
        this.clearEmailButton.setTag(null);
        this.clearNameButton.setTag(null);
        this.agreeCheckBox.setTag(null);
        this.saveButton.setTag(null);
        this.emailInput.setTag(null);
        this.genderInput.setTag(null);
        this.introInput.setTag(null);
        this.phoneInput.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameLabel = (TextView) bindings[1];
        this.nameLabel.setTag(null);
        this.heightLabel = (TextView) bindings[11];
        this.heightLabel.setTag(null);
        this.weightLabel = (TextView) bindings[13];
        this.weightLabel.setTag(null);
        this.maleOption = (LinearLayout) bindings[15];
        this.maleOption.setTag(null);
        this.femaleOption = (LinearLayout) bindings[17];
        this.femaleOption.setTag(null);
        this.birthdayLabel = (TextView) bindings[2];
        this.birthdayLabel.setTag(null);
        this.loadingContainer = (LinearLayout) bindings[21];
        this.loadingContainer.setTag(null);
        this.loadingIndicator = (LoadingIndicatorBinding) bindings[22];
        // Links the included binding to this one as a child.
        setContainedBinding(loadingIndicator);
        this.nameInput = (TextView) bindings[3];
        this.nameInput.setTag(null);
        this.heightInput = (TextView) bindings[5];
        this.heightInput.setTag(null);
        this.weightInput = (TextView) bindings[7];
        this.weightInput.setTag(null);
        this.addressInput = (TextView) bindings[9];
        this.addressInput.setTag(null);
        this.nameInput.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // The callbacks must exist before invalidateAll() runs, because the first pass attaches
        // them to views.
        this.mCallback9 = new OnClickListener(this, 3);
        this.mCallback8 = new OnClickListener(this, 2);
        this.mCallback6 = new OnClickListener(this, 4);
        this.mCallback7 = new OnClickListener(this, 1);
        // Sets only bit 8192. Every slot mask in executeBindings() contains 8192, so the first
        // pass reads all eleven fields and registers observers on them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only these two variable ids. Any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (29 == variableId) {
            setPresenter((IEditProfilePresenter) variable);
        } else if (56 == variableId) {
            setViewModel((ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(IEditProfilePresenter presenter) {
        // The field is written before the flag is set, so a click handled after this call already
        // sees the new presenter.
        this.presenter = presenter;
        synchronized (this) {
            // 2048 falls outside every mask executeBindings() tests except 14335. The presenter is read only at
            // click time, so no view is rebound for it.
            mDirtyFlags = (this.mDirtyFlags | 2048);
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ProfileViewModel viewModel) {
        // Bit 4096 is part of every slot mask. After a view-model swap, the next pass re-reads all
        // eleven fields and moves each slot's observer to the new object.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Field id 0 is the whole-value notification that ObservableField.set sends, and other ids are
     * ignored with false. Returning true tells the base class that a rebind is needed, and the
     * same pattern is used by every handler below.
     */
    public final boolean onChangeViewModelDisplayName(ObservableField<String> viewModelDisplayName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // The bit for each handler equals 1 shifted by its slot number, so the first-name
            // handler (slot 8) sets 256 and the user-name handler (slot 9) sets 512.
            mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeViewModelDateOfBirth(ObservableField<String> viewModelDateOfBirth, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeViewModelLastName(ObservableField<String> viewModelLastName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeViewModelEmail(ObservableField<String> viewModelEmail, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 4 is an ObservableBoolean, so its bit is 16 and it drives the loading container.
     */
    public final boolean onChangeViewModelLoading(ObservableBoolean viewModelLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onChangeViewModelCategory(ObservableField<String> viewModelCategory, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 64;
        }
        return true;
    }

    public final boolean onChangeViewModelMaleIcon(ObservableField<Drawable> viewModelMaleIcon, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 128;
        }
        return true;
    }

    public final boolean onChangeViewModelUserName(ObservableField<String> viewModelUserName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 512;
        }
        return true;
    }

    public final boolean onChangeViewModelFirstName(ObservableField<String> viewModelFirstName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 256;
        }
        return true;
    }

    public final boolean onChangeViewModelIsSubscribed(ObservableBoolean viewModelIsSubscribed, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Slot 5 comes after slot 10 in source order but still uses bit 32.
     */
    public final boolean onChangeViewModelFemaleIcon(ObservableField<Drawable> viewModelFemaleIcon, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared inside one lock. A change that arrives during the
            // pass then sets fresh bits for a later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These defaults stand when the view model or a field is null: views get null text, the
        // checkbox is unchecked and the loading container is hidden.
        String lastName = null;
        String dateOfBirth = null;
        Drawable femaleIcon = null;
        String userName = null;
        boolean subscribed = false;
        String firstName = null;
        String displayName = null;
        String category = null;
        String email = null;
        boolean loading = false;
        Drawable maleIcon = null;
        ObservableField<String> viewModelDisplayName = null;
        ProfileViewModel viewModel = this.viewModel;
        // 14335 is bits 0-10 plus 4096 and 8192. If only the presenter bit 2048 is dirty, no field
        // is read, no view block below matches, and only the included binding is executed.
        if ((14335 & dirtyFlags) != 0) {
            // Each slot mask is 12288 (4096 plus 8192) plus that slot's bit. For example, 12289 =
            // 12288 + 1, which is true after a view-model swap, a full invalidate or a displayName
            // change.
            if ((12289 & dirtyFlags) != 0) {
                String displayNameValue = null;
                if (viewModel != null) {
                    viewModelDisplayName = viewModel.getDisplayName();
                }
                // updateRegistration(slot, field) moves the observer for the slot to the current
                // field. Calling it with null when there is no view model detaches the old one.
                updateRegistration(0, viewModelDisplayName);
                if (viewModelDisplayName != null) {
                    displayNameValue = viewModelDisplayName.get();
                }
                displayName = displayNameValue;
            }
            if ((12290 & dirtyFlags) != 0) {
                ObservableField<String> viewModelDateOfBirth = null;
                if (viewModel != null) {
                    viewModelDateOfBirth = viewModel.getDateOfBirth();
                }
                updateRegistration(1, viewModelDateOfBirth);
                if (viewModelDateOfBirth != null) {
                    dateOfBirth = viewModelDateOfBirth.get();
                }
            }
            if ((12292 & dirtyFlags) != 0) {
                ObservableField<String> viewModelLastName = null;
                if (viewModel != null) {
                    viewModelLastName = viewModel.getLastName();
                }
                updateRegistration(2, viewModelLastName);
                if (viewModelLastName != null) {
                    lastName = viewModelLastName.get();
                }
            }
            if ((12296 & dirtyFlags) != 0) {
                ObservableField<String> viewModelEmail = null;
                if (viewModel != null) {
                    viewModelEmail = viewModel.getEmail();
                }
                updateRegistration(3, viewModelEmail);
                if (viewModelEmail != null) {
                    email = viewModelEmail.get();
                }
            }
            // Runs only when getLoading() changed, the view model was replaced, or a full
            // invalidate is in progress.
            if ((12304 & dirtyFlags) != 0) {
                ObservableBoolean viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                updateRegistration(4, viewModelLoading);
                if (viewModelLoading != null) {
                    loading = viewModelLoading.get();
                }
            }
            if ((12320 & dirtyFlags) != 0) {
                ObservableField<Drawable> viewModelFemaleIcon = null;
                if (viewModel != null) {
                    viewModelFemaleIcon = viewModel.getFemaleIcon();
                }
                updateRegistration(5, viewModelFemaleIcon);
                if (viewModelFemaleIcon != null) {
                    femaleIcon = viewModelFemaleIcon.get();
                }
            }
            if ((12352 & dirtyFlags) != 0) {
                ObservableField<String> viewModelCategory = null;
                if (viewModel != null) {
                    viewModelCategory = viewModel.getCategory();
                }
                updateRegistration(6, viewModelCategory);
                if (viewModelCategory != null) {
                    category = viewModelCategory.get();
                }
            }
            if ((12416 & dirtyFlags) != 0) {
                ObservableField<Drawable> viewModelMaleIcon = null;
                if (viewModel != null) {
                    viewModelMaleIcon = viewModel.getMaleIcon();
                }
                updateRegistration(7, viewModelMaleIcon);
                if (viewModelMaleIcon != null) {
                    maleIcon = viewModelMaleIcon.get();
                }
            }
            if ((12544 & dirtyFlags) != 0) {
                ObservableField<String> viewModelFirstName = null;
                if (viewModel != null) {
                    viewModelFirstName = viewModel.getFirstName();
                }
                updateRegistration(8, viewModelFirstName);
                if (viewModelFirstName != null) {
                    firstName = viewModelFirstName.get();
                }
            }
            if ((12800 & dirtyFlags) != 0) {
                ObservableField<String> viewModelUserName = null;
                if (viewModel != null) {
                    viewModelUserName = viewModel.getUserName();
                }
                updateRegistration(9, viewModelUserName);
                if (viewModelUserName != null) {
                    userName = viewModelUserName.get();
                }
            }
            // Mask 13312 is 12288 + 1024, the subscription slot.
            if ((13312 & dirtyFlags) != 0) {
                ObservableBoolean viewModelIsSubscribed = null;
                if (viewModel != null) {
                    viewModelIsSubscribed = viewModel.isSubscribed();
                }
                updateRegistration(10, viewModelIsSubscribed);
                if (viewModelIsSubscribed != null) {
                    subscribed = viewModelIsSubscribed.get();
                }
            }
        }
        // This block runs only after invalidateAll(). It attaches listeners and watchers and applies theme
        // colors, none of which depend on view-model data.
        if ((8192 & dirtyFlags) != 0) {
            // A click on birthdayInput goes through mCallback7, source id 1, and reaches
            // onClickSetBirthday.
            this.birthdayInput.setOnClickListener(this.mCallback7);
            MyBindingAdapterKt.setEnableThemeFilterBackground(this.birthdayInput, true);
            // Only the after-change hook is set, and the three other watcher hooks are null. Every
            // keystroke then runs nicknameWatcher and writes the text into the view model.
            TextViewBindingAdapter.setTextWatcher(this.birthdayInput, null, null, null, this.nicknameWatcher);
            MyBindingAdapterKt.setEnableThemeFilter(this.agreeCheckBox, true);
            // Only the inverse listener is attached, with no plain checked-change listener.
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, this.checkedWatcher);
            this.saveButton.setOnClickListener(this.mCallback6);
            // Theme colors are read from ThemeBindingHelper.linkColor() only in this block, and
            // only invalidateAll() sets 8192. A later theme change reaches these views only after
            // another invalidateAll().
            MyBindingAdapter.setBackgroundColor(this.saveButton, ThemeBindingHelper.linkColor());
            MyBindingAdapter.setRoundRectBorderColor(this.saveButton, ThemeBindingHelper.linkColor());
            MyBindingAdapterKt.setEnableThemeFilterBackground(this.emailInput, true);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailWatcher);
            MyBindingAdapterKt.setEnableThemeFilterBackground(this.genderInput, true);
            TextViewBindingAdapter.setTextWatcher(this.genderInput, null, null, null, this.phoneWatcher);
            MyBindingAdapterKt.setEnableThemeFilterBackground(this.introInput, true);
            TextViewBindingAdapter.setTextWatcher(this.introInput, null, null, null, this.heightWatcher);
            MyBindingAdapterKt.setEnableThemeFilterBackground(this.phoneInput, true);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.weightWatcher);
            this.nameLabel.setTextColor(ThemeBindingHelper.linkColor());
            this.heightLabel.setTextColor(ThemeBindingHelper.linkColor());
            this.weightLabel.setTextColor(ThemeBindingHelper.linkColor());
            // The male and female rows use ids 2 and 3, which send Gender.MALE and Gender.FEMALE
            // to the presenter.
            this.maleOption.setOnClickListener(this.mCallback8);
            this.femaleOption.setOnClickListener(this.mCallback9);
            this.nameInput.setTextColor(ThemeBindingHelper.linkColor());
            this.heightInput.setTextColor(ThemeBindingHelper.linkColor());
            this.weightInput.setTextColor(ThemeBindingHelper.linkColor());
            this.addressInput.setTextColor(ThemeBindingHelper.linkColor());
            MyBindingAdapterKt.setEnableThemeFilterBackground(this.nameInput, true);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.addressWatcher);
        }
        // Each view is written under the same mask that guarded the read of its value, so it is
        // touched only when that value was read in this pass. For example, a dateOfBirth change
        // sets 2, and 12290 & 2 is non-zero.
        if ((dirtyFlags & 12290) != 0) {
            TextViewBindingAdapter.setText(this.birthdayInput, dateOfBirth);
        }
        if ((dirtyFlags & 12320) != 0) {
            // clearEmailButton shows the drawable from getFemaleIcon(), and clearNameButton,
            // below, shows getMaleIcon().
            ImageViewBindingAdapter.setImageDrawable(this.clearEmailButton, femaleIcon);
        }
        if ((dirtyFlags & 12416) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.clearNameButton, maleIcon);
        }
        if ((dirtyFlags & 13312) != 0) {
            // Pushing the value back onto the checkbox keeps it equal to isSubscribed() after a
            // view-model swap.
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, subscribed);
        }
        if ((dirtyFlags & 12289) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, displayName);
        }
        if ((dirtyFlags & 12296) != 0) {
            TextViewBindingAdapter.setText(this.genderInput, email);
        }
        if ((dirtyFlags & 12544) != 0) {
            TextViewBindingAdapter.setText(this.introInput, firstName);
        }
        if ((dirtyFlags & 12352) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, category);
        }
        if ((dirtyFlags & 12800) != 0) {
            // birthdayLabel is one-way, getting userName with no watcher attached.
            TextViewBindingAdapter.setText(this.birthdayLabel, userName);
        }
        if ((dirtyFlags & 12304) != 0) {
            // Hides loadingContainer unless loading is true. With a null view model, loading stays
            // false.
            MyBindingAdapter.goneUnless(this.loadingContainer, loading);
        }
        if ((dirtyFlags & 12292) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, lastName);
        }
        // Runs even when this pass changed nothing, so pending work in the included binding is
        // always flushed after this binding's views.
        ViewDataBinding.executeBindingsOn(this.loadingIndicator);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, so a full rebind starts with only the setup bit set. The
            // included binding is reset before requestRebind() schedules the pass.
            mDirtyFlags = 8192;
        }
        this.loadingIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has any dirty bit, including the presenter-only bit 2048.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the included binding has work.
        if (this.loadingIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings(). Each cast must fit
        // the registered type, which is ObservableBoolean for slots 4 and 10 and ObservableField
        // for the rest.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDisplayName((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelDateOfBirth((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelLastName((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelEmail((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelFemaleIcon((ObservableField) object, fieldId);
            case 6:
                return onChangeViewModelCategory((ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelMaleIcon((ObservableField) object, fieldId);
            case 8:
                return onChangeViewModelFirstName((ObservableField) object, fieldId);
            case 9:
                return onChangeViewModelUserName((ObservableField) object, fieldId);
            case 10:
                return onChangeViewModelIsSubscribed((ObservableBoolean) object, fieldId);
            // Unknown slots report no change, so no rebind is requested.
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout observes with the same lifecycle.
        this.loadingIndicator.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Every branch returns, so this flag is tested at most once per call.
        boolean hasPresenter = true;
        IOptionalUserProfile presenter;
        IEditProfilePresenter editPresenter;
        boolean hasEditPresenter;
        // Source ids come from the constructor: 1 birthdayInput, 2 maleOption, 3 femaleOption, 4
        // saveButton.
        switch (sourceId) {
            case 1:
                presenter = this.presenter;
                // With no presenter set, the click is ignored.
                if (presenter == null) {
                    hasPresenter = false;
                }
                if (hasPresenter) {
                    presenter.onClickSetBirthday();
                    return;
                }
                return;
            case 2:
                presenter = this.presenter;
                if (presenter == null) {
                    hasPresenter = false;
                }
                if (hasPresenter) {
                    presenter.onClickCheckBoxGender(Gender.MALE);
                    return;
                }
                return;
            case 3:
                presenter = this.presenter;
                if (presenter == null) {
                    hasPresenter = false;
                }
                if (hasPresenter) {
                    presenter.onClickCheckBoxGender(Gender.FEMALE);
                    return;
                }
                return;
            case 4:
                editPresenter = this.presenter;
                // A null presenter ignores the save click.
                hasEditPresenter = editPresenter != null;
                if (hasEditPresenter) {
                    // Passes the genderInput and emailInput views themselves, not their text, to
                    // the presenter.
                    editPresenter.onClickConfirm(this.genderInput, this.emailInput);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
