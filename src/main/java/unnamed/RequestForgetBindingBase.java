/*
 * Base binding for the request-forget layout. It holds the request EditText handed in by the
 * subclass constructor and the presenter field that subclasses set and bind.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import com.belroto.meb.login.IRequestForgetUsernameAndPasswordPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class RequestForgetBindingBase extends ViewDataBinding {
    public final EditText inputRequest;
    public IRequestForgetUsernameAndPasswordPresenter mPresenter;

    public RequestForgetBindingBase(Object _bindingComponent, View _root, int _localFieldCount, EditText inputRequest) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputRequest = inputRequest;
    }
}
