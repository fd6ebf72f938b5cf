/*
 * Abstract binding for the request-username dialog. It keeps the input EditText given by the
 * subclass, and a presenter field that the subclass sets and sends confirm taps to.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import com.belroto.meb.login.IRequestForgetUsernameAndPasswordPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class DialogRequestUsernameBinding extends ViewDataBinding {
    public final EditText inputRequestEditText;
    public IRequestForgetUsernameAndPasswordPresenter presenter;

    public DialogRequestUsernameBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText inputRequestEditText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputRequestEditText = inputRequestEditText;
    }
}
