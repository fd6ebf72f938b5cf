/*
 * Base binding that fixes the text input at construction and leaves presenter and viewModel as
 * public fields any caller may assign; assigning them here marks nothing dirty and schedules no
 * rebind.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import com.belroto.meb.login.IRequestPasswordPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class DialogConfirmPasswordBindingBase extends ViewDataBinding {
    public final EditText inputText;
    public IRequestPasswordPresenter presenter;
    public ProfileViewModel viewModel;

    public DialogConfirmPasswordBindingBase(Object _bindingComponent, View _root, int _localFieldCount, EditText inputText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputText = inputText;
    }
}
