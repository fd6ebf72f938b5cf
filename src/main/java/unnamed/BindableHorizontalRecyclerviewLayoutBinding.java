/*
 * Abstract data-binding base whose single referenced view is a RecyclerView, with its root model
 * kept as a plain field.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.view.viewmodel.BindableRecyclerviewRootModel;

public abstract class BindableHorizontalRecyclerviewLayoutBinding extends ViewDataBinding {

	public final RecyclerView recyclerView;
	public BindableRecyclerviewRootModel viewModel;

	/**
	 * The third argument, viewId, goes to the base constructor's local field count.
	 */
	public BindableHorizontalRecyclerviewLayoutBinding(Object bindingComponent, View root, int viewId, RecyclerView recyclerView) {
		super(bindingComponent, root, viewId);
		this.recyclerView = recyclerView;
	}
}
