package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.view.viewmodel.BindableRecyclerviewRootModel;

public abstract class BindableRecyclerviewLayoutBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public BindableRecyclerviewRootModel viewModel;

    public BindableRecyclerviewLayoutBinding(Object obj, View view, int i, RecyclerView recyclerView2) {
        super(obj, view, i);
        this.recyclerView = recyclerView2;
    }
}
