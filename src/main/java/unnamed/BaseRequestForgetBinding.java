package unnamed;

import android.view.View;
import android.widget.EditText;
import com.belroto.meb.login.IRequestForgetUsernameAndPasswordPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRequestForgetBinding extends ViewDataBinding {
    public final EditText inputRequestEditText;
    public IRequestForgetUsernameAndPasswordPresenter presenter;

    public BaseRequestForgetBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText inputRequestEditText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputRequestEditText = inputRequestEditText;
    }
}
