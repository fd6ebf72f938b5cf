/*
 * Declares an abstract binding base for a profile edit form: name, email, phone, birthday, gender
 * and intro inputs, two clear buttons, an agreement checkbox and a save button. It holds a
 * ProfileViewModel and an IEditProfilePresenter that subclasses assign in their abstract setters.
 * The getters read those fields back unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.setting.IEditProfilePresenter;
import com.belroto.meb.view.RoundRectButton;

public abstract class ProfileEditBindingBase extends ViewDataBinding {
@NonNull
    public final EditText birthdayInput;
@NonNull
    public final AppCompatCheckBox agreeCheckBox;
@NonNull
    public final ImageButton clearEmailButton;
@NonNull
    public final EditText phoneInput;
@NonNull
    public final EditText emailInput;
@NonNull
    public final EditText genderInput;
@NonNull
    public final EditText introInput;
@NonNull
    public final RoundRectButton saveButton;
@NonNull
    public final EditText nameInput;
@NonNull
    public final ImageButton clearNameButton;
    /**
     * Both fields stay null until a subclass setter assigns them, and the getters below return
     * them as they are.
     */
    public ProfileViewModel viewModel;
    public IEditProfilePresenter presenter;
    /**
     * The parameter order differs from the field declaration order, so callers must match views by
     * parameter name. agreeInfo is stored as agreeCheckBox, and localFieldCount goes to
     * ViewDataBinding to size its listener slots.
     */
    public ProfileEditBindingBase(final Object bindingComponent, final View root, final int localFieldCount, @NonNull final EditText birthdayInput, @NonNull final ImageButton clearEmailButton, @NonNull final ImageButton clearNameButton, @NonNull final AppCompatCheckBox agreeInfo, @NonNull final RoundRectButton saveButton, @NonNull final EditText emailInput, @NonNull final EditText genderInput, @NonNull final EditText introInput, @NonNull final EditText nameInput, @NonNull final EditText phoneInput){
        super(bindingComponent, root, localFieldCount);
        this.birthdayInput = birthdayInput;
        this.clearEmailButton = clearEmailButton;
        this.emailInput = emailInput;
        this.genderInput = genderInput;
        this.introInput = introInput;
        this.agreeCheckBox = agreeInfo;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.clearNameButton = clearNameButton;
        this.saveButton = saveButton;
    }
    public abstract void setViewModel(@Nullable ProfileViewModel ViewModel);
    public abstract void setPresenter(@Nullable IEditProfilePresenter Presenter);

    public ProfileViewModel getViewModel() {
        return viewModel;
    }

    public IEditProfilePresenter getPresenter() {
        return presenter;
    }
}
