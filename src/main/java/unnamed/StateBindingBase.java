/*
 * Abstract data binding base that only holds view references for its layout: a title text, a root
 * RelativeLayout, content, empty and error frames, a recycler view, a retry button and a progress
 * bar. It also has two variables for subclasses to fill, a ContentStateViewModel and a
 * SelectionListener.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StateBindingBase extends ViewDataBinding {

	public final TextView titleText;
	public final FrameLayout errorFrame;
	public final Button retryButton;
	public final FrameLayout emptyFrame;
	public final RecyclerView recyclerView;
	public final FrameLayout contentFrame;
	public final RelativeLayout rootLayout;
	public final ProgressBar progressBar;
	public ContentStateViewModel viewModel;
	public SelectionListener listViewModel;

	public StateBindingBase(
		Object component, View root, int viewId, TextView titleText,
		RelativeLayout rootLayout, FrameLayout contentFrame, FrameLayout emptyFrame,
		RecyclerView recyclerView, Button retryButton, ProgressBar progressBar,
		FrameLayout errorFrame) {

		// viewId is handed to ViewDataBinding as its count of observed local fields. The view
		// arguments arrive in a different order than the fields are declared.
		super(component, root, viewId);
		this.titleText = titleText;
		this.rootLayout = rootLayout;
		this.contentFrame = contentFrame;
		this.emptyFrame = emptyFrame;
		this.recyclerView = recyclerView;
		this.retryButton = retryButton;
		this.progressBar = progressBar;
		this.errorFrame = errorFrame;
	}
}
