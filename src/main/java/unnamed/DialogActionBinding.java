/*
 * Abstract binding base with a button and a list passed in by the constructor, plus presenter and
 * view-model variables. DialogActionBindingImpl sets these variables, attaches the view model's
 * adapter to the list and calls presenter.onComplete when the button is tapped.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.viewmodel.BindableRecyclerviewRootModel;

import androidx.databinding.ViewDataBinding;

public abstract class DialogActionBinding extends ViewDataBinding {
    public final RoundRectButton button;
    public final RecyclerView recyclerView;
    public DataCallback presenter;
    public BindableRecyclerviewRootModel viewModel;

    public DialogActionBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundRectButton button, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.recyclerView = recyclerView;
    }
}
