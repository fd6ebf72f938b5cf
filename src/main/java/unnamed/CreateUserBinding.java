/*
 * Abstract data-binding base for an account-creation form. It keeps final references to the form's
 * views: text inputs for username, password and its confirmation, phone, code and nickname, a
 * clear button, a show-password button, an agreement checkbox, a RoundRectButton submit button,
 * the form container and an AppBarLayout. It also holds three bound variables: an
 * ICreateUserPresenter, an ActionBarViewModel and a ProfileViewModel. Subclasses implement the
 * setters, and the getters return the public fields as they stand.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.userAccount.ICreateUserPresenter;
import com.belroto.meb.view.RoundRectButton;
import com.google.android.material.appbar.AppBarLayout;

public abstract class CreateUserBinding extends ViewDataBinding {

    public final EditText usernameInput;
    public final ImageButton clearButton;
    public final ImageButton showPasswordButton;
    public final AppCompatCheckBox agreeCheckBox;
    public final RoundRectButton submitButton;
    public final EditText passwordInput;
    public final EditText confirmPasswordInput;
    public final EditText phoneInput;
    public final LinearLayout formContainer;
    public final EditText codeInput;
    public final AppBarLayout appBar;
    public final EditText nicknameInput;

    public ActionBarViewModel mainViewModel;
    public ProfileViewModel userViewModel;
    public ICreateUserPresenter presenter;

    public CreateUserBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText usernameInput
            , ImageButton clearButton
            , ImageButton showPasswordButton
            , AppCompatCheckBox agreeCheckBox
            , RoundRectButton submitButton
            , EditText passwordInput
            , EditText confirmPasswordInput
            , EditText phoneInput
            , LinearLayout formContainer
            , EditText codeInput
            , AppBarLayout appBar, EditText nicknameInput
    ) {
        // Each view reference is stored exactly as passed, with no null check, so the subclass
        // that maps the layout must supply every view.
        super(_bindingComponent, _root, _localFieldCount);
        this.usernameInput = usernameInput;
        this.clearButton = clearButton;
        this.showPasswordButton = showPasswordButton;
        this.agreeCheckBox = agreeCheckBox;
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.phoneInput = phoneInput;
        this.formContainer = formContainer;
        this.codeInput = codeInput;
        this.appBar = appBar;
        this.nicknameInput = nicknameInput;
    }

    /**
     * What a setter does beyond the contract of ViewDataBinding is left to the subclass; the
     * matching getter below simply returns the field, null until it is set.
     */
    public abstract void setPresenter(ICreateUserPresenter presenter);

    public abstract void setMainViewModel(ActionBarViewModel mainViewModel);

    public abstract void setUserViewModel(ProfileViewModel userViewModel);

    public ICreateUserPresenter getPresenter() {
        return presenter;
    }

    public ActionBarViewModel getMainViewModel() {
        return mainViewModel;
    }

    public ProfileViewModel getUserViewModel() {
        return userViewModel;
    }
}
