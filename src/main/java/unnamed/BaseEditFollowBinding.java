/*
 * Abstract data-binding base for a follow-edit row: it keeps the action button, the header and two
 * text views as final fields fixed at construction.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belroto.meb.myList.EditMyFollowPresenter;
import com.belroto.meb.view.RoundRectButton;

import androidx.databinding.ViewDataBinding;

public abstract class BaseEditFollowBinding extends ViewDataBinding {
    public final RoundRectButton actionButton;
    public final RelativeLayout headerText;
    public final TextView descriptionText;
    public final TextView nameText;
    /**
     * Presenter and view model are public mutable fields with no setter in this class, so writing
     * them triggers no rebind by itself.
     */
    public EditMyFollowPresenter presenter;
    public EditFollowViewModel viewModel;

    public BaseEditFollowBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundRectButton actionButton, RelativeLayout headerText, TextView descriptionText, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.headerText = headerText;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
    }
}
