/*
 * Abstract data-binding base for a password-request view: it keeps the EditText given at
 * construction as a final field and exposes public presenter and view model fields, which stay
 * null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.login.IRequestPasswordPresenter;

public abstract class RequestPasswordBinding2 extends ViewDataBinding  {

    public final EditText passwordField;

    public IRequestPasswordPresenter presenter;
    public ProfileViewModel viewModel;

    public RequestPasswordBinding2(Object bindingComponent, View root, int localFieldCount, EditText passwordField) {
        super(bindingComponent, root, localFieldCount);
        this.passwordField = passwordField;
    }
}
