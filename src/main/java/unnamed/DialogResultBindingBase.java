/*
 * Declares an abstract binding base for a result dialog holding a Button, a LinearLayout and a
 * TextView. The presenter it carries is assigned by subclasses through the abstract setPresenter
 * and read back through getPresenter.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.dialog.IDialogShowResultPresenter;

public abstract class DialogResultBindingBase extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView textView;
    public IDialogShowResultPresenter presenter;

    public DialogResultBindingBase(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final Button button, @NonNull final LinearLayout layout, @NonNull final TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.layout = layout;
        this.textView = textView;
    }
    /**
     * getPresenter returns the field directly, so it reflects only what an implementation of this
     * setter stored.
     */
    public abstract void setPresenter(@Nullable IDialogShowResultPresenter Presenter);

    public IDialogShowResultPresenter getPresenter() {
        return presenter;
    }
}
