package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base exposing one RecyclerView, which is not passed to a().
 */
public abstract class RecyclerViewBindingBase extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public RecyclerViewBindingBase(Object object, View view, int i, RecyclerView recyclerView) {
        super(object, view, i);
        this.recyclerView = recyclerView;
    }
}
