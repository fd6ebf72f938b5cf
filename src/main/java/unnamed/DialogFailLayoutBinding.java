package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.dialog.IDialogShowResultPresenter;

/**
 * The binding of layout/dialog_fail_layout.xml, the failure panel of the comment dialog: the
 * whole panel (layout), its message and the presenter its button calls.
 */
public abstract class DialogFailLayoutBinding extends ViewDataBinding {
    public final View layout;
    public final TextView messageText;
    public IDialogShowResultPresenter presenter;

    public DialogFailLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.layout = root;
        this.messageText = messageText;
    }

    public abstract void setPresenter(IDialogShowResultPresenter presenter);

    public IDialogShowResultPresenter getPresenter() {
        return presenter;
    }
}
