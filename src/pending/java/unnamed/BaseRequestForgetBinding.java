package unnamed;

import android.view.View;
import android.widget.EditText;
import com.belroto.meb.login.IRequestForgetUsernameAndPasswordPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRequestForgetBinding extends ViewDataBinding {
    public final EditText editText2;
    public IRequestForgetUsernameAndPasswordPresenter presenter;

    public BaseRequestForgetBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText2 = editText2;
    }
}
